package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** Base of the graph views that lay out their chart in a LinearLayout; their @Inject fields are set by the graph. */
open class BaseLinearView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr)
