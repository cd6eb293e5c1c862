/*
 * Collects report events into the report fragment's share handler only while the given fragment's
 * view lifecycle is at least lifecycleState; repeatOnLifecycle cancels collection when the
 * lifecycle drops below that state and restarts it on return.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.garvavia.feature.doctor_report.display_report.DisplayDoctorsReportFragment
import com.garvavia.feature.doctor_report.display_report.DisplayReportEvent
import kotlinx.coroutines.flow.MutableSharedFlow

internal suspend fun displayReportCoroutine(
    fragment: Fragment,
    lifecycleState: Lifecycle.State,
    uiState: MutableSharedFlow<DisplayReportEvent>,
    reportFragment: DisplayDoctorsReportFragment
) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(lifecycleState) {
        uiState.shareCollectAction(reportFragment)
    }
}
