/*
 * Turns chart navigation events into screen changes. The edit and add events each build an Intent
 * and start an activity from the navigator's context. The back event hands off to the navigator's
 * navigation controller. Every branch reads fragment.navigator at the moment the event is
 * collected, so the fragment must have one by then.
 */
package unnamed

import android.content.Intent
import androidx.core.os.bundleOf
import com.garvavia.activities.MeasurementActivity
import com.garvavia.feature.measurement.charts.MeasurementChartFragment
import kotlinx.coroutines.flow.FlowCollector

class ChartNavigationCollector(private val fragment: MeasurementChartFragment) : FlowCollector<NavigationEvent5> {
    public override suspend fun emit(value: NavigationEvent5) {
        when (value) {
            is NavigationEvent5.NavigateToEditMeasurement -> {
                val navigator = fragment.navigator
                val log = value.updateLog
                val context = navigator.context
                val intent = navigator.editIntentFactory.create(log)
                // The edit route carries the same isComingFromNewCharts flag as the add route. It
                // is passed as a Bundle, which is merged into any extras the factory already put
                // on the intent.
                intent.putExtras(bundleOf("isComingFromNewCharts" to true))
                // setFlags replaces any flags the factory already set.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                context.startActivity(intent)
            }

            is NavigationEvent5.NavigateToAddMeasurement -> {
                val navigator = fragment.navigator
                val seriesMeasurementsType = value.seriesMeasurementsType
                val context = navigator.context
                val intent = Intent(context, MeasurementActivity::class.java)
                // addFlags keeps any flags already on the new Intent. REORDER_TO_FRONT brings an
                // existing MeasurementActivity forward instead of stacking another one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                // These extras tag the entry route as Graph and ask the activity to start its
                // logger. seriesId passes the id of the chosen series type.
                intent.putExtra("LOGGING_ROUTE", "Graph")
                intent.putExtra("startLogger", true)
                intent.putExtra("isComingFromNewCharts", true)
                intent.putExtra("seriesId", seriesMeasurementsType.seriesId)
                context.startActivity(intent)
            }

            NavigationEvent5.NavigateBack -> {
                val navigator = fragment.navigator
                navigator.navigationController.navigateBack()
            }
        }
    }
}
