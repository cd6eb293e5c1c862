package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.garvavia.shared.view.GraphBloodPressureView
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager

// Names the blood pressure graph (GraphBloodPressureView, BloodPressureGraphCollector) is written with.

/** The base of the graph views that lay out their chart, legend and unit themselves; the blood pressure graph's
 *  collaborators come from its activity's view component. */
open class BaseCustomView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr), GeneratedComponentManager<Any> {
    private val componentManager by lazy { ViewComponentManager(this, false) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    init {
        orientation = VERTICAL
        if (!isInEditMode) (generatedComponent() as GraphViewInjector).inject(this as GraphBloodPressureView)
    }
}

/** The unit a graph labels its values with. */
class GraphUnit(val label: String)

/** What the blood pressure graph draws: the readings, and the unit they are in (mmHg). */
class BloodPressureRecord(val data: List<BloodPressureMeasurement>, val unit: GraphUnit)

/** What the blood pressure graph tells its screen. */
sealed class BloodPressureEvent {
    /** The readings could not be loaded. */
    data object Error : BloodPressureEvent()
}
