/*
 * Two stateless screens of the doctor report: a card for the kept report with a button that makes
 * a new one, and an empty state with only that button. Both pass their taps to the caller's
 * lambdas. The generate_report test tag appears in both, so a test finds the button whichever
 * state is shown.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

/** The kept report: its creation [date]; a tap on the card opens it, the button makes a new one. */
@Composable
fun ReportDateCard(date: String, onReportClick: () -> Unit, onCreateReportClick: () -> Unit, modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(24.dp)) {
        // Card's onClick makes the whole card the tap target that opens the report.
        Card(onClick = onReportClick, modifier = Modifier.fillMaxWidth().testTag("latest_report")) {
            Column(Modifier.padding(16.dp)) {
                Text(stringResource(R.string.doctors_report_latest_report), style = LocalAppTypography.current.titleMedium)
                // The label and the date are joined with one space, and the date is shown as
                // given, with no formatting here.
                Text("${stringResource(R.string.doctors_report_created_on_date)} $date", style = LocalAppTypography.current.bodyMedium)
            }
        }
        TextButton(text = stringResource(R.string.doctors_report_generate_report), modifier = Modifier.testTag("generate_report"), onClick = onCreateReportClick)
    }
}

/** No report yet: the note and the button that makes the first one. */
@Composable
fun EmptyReportContent(onCreateReportClick: () -> Unit) {
    // spacedBy with CenterVertically keeps 24 dp between the title and the button and centres the
    // pair in the full-size column.
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.doctors_report_no_report_title), style = LocalAppTypography.current.titleMedium)
        TextButton(text = stringResource(R.string.doctors_report_generate_report), modifier = Modifier.testTag("generate_report"), onClick = onCreateReportClick)
    }
}
