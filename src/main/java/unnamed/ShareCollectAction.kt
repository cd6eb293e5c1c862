/*
 * Suspends indefinitely, collecting the shared flow and handing every emitted report event to a
 * ShareCollector bound to the given fragment.
 */
package unnamed

import com.garvavia.feature.doctor_report.display_report.DisplayDoctorsReportFragment
import com.garvavia.feature.doctor_report.display_report.DisplayReportEvent
import kotlinx.coroutines.flow.MutableSharedFlow

internal suspend fun MutableSharedFlow<DisplayReportEvent>.shareCollectAction(
    fragment: DisplayDoctorsReportFragment
) {
    collect(ShareCollector(fragment))
}
