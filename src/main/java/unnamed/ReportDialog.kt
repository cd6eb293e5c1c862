package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garvavia.diga.R

/**
 * Doctor's report screen with a top bar and back handling. Shows the report card when
 * [shouldShowFullSizeGraph] is set and [selectedDate] is not empty, otherwise the empty state.
 *
 * @param onReportClick Triggered when the report is opened.
 * @param onCreateReportClick Triggered when a new report should be created.
 * @param onBackPressed Triggered on back navigation.
 */
@Composable
fun ReportDialog(selectedDate: String?, shouldShowFullSizeGraph: Boolean, onReportClick: () -> Unit, onCreateReportClick: () -> Unit, onBackPressed: () -> Unit) {
    // System back goes to the same callback as the top bar button.
    BackHandler { onBackPressed() }
    Scaffold(
        topBar = {
            AppTopBar(
                title = stringResource(R.string.doctors_report_title),
                showBackButton = true,
                navigationIcon = { BackNavigationButton(onBackPressed) }
            )
        }
    ) { padding ->
        if (shouldShowFullSizeGraph && !selectedDate.isNullOrEmpty()) {
            ReportDateCard(selectedDate, onReportClick, onCreateReportClick, Modifier.padding(padding))
        } else {
            // The empty state's only action starts report creation; onReportClick is never used
            // here.
            EmptyReportContent { onCreateReportClick() }
        }
    }
}
