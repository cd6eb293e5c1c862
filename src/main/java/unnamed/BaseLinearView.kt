package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.garvavia.shared.view.GraphBowelMovementView
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/** Base of the graph views that lay out their chart in a LinearLayout; the bowel movement graph's @Inject fields are
 *  set by its activity's view component. */
open class BaseLinearView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr), GeneratedComponentManager<Any> {
    private val componentManager by lazy { ViewComponentManager(this, false) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    init {
        if (!isInEditMode) (generatedComponent() as GraphViewInjector).inject(this as GraphBowelMovementView)
    }
}
