package unnamed

import com.garvavia.feature.doctor_report.display_report.DisplayDoctorsReportFragment
import com.garvavia.feature.doctor_report.display_report.DisplayReportEvent

internal suspend fun MutableValueFlow<DisplayReportEvent>.shareCollectAction(
    fragment: DisplayDoctorsReportFragment
) {
    // Each call wraps the fragment in a new ShareCollector.
    collect(ShareCollector(fragment))
}
