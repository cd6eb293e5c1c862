/*
 * Composable card for the doctor's report. A clickable row shows the latest report with its
 * creation date and leads to it, and a button below asks for a new report. The caller supplies
 * both actions and the date text, and the card holds no state of its own.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

object DoctorReportCard {

    /**
     * reportCreationDate is shown exactly as given, after the localized label and one space.
     * modifier applies only to the outer column.
     */
    @Composable
    fun ReportDateCard(
        reportCreationDate: String,
        onReportClick: () -> Unit,
        onCreateReportClick: () -> Unit,
        modifier: Modifier
    ) {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // clickable comes after both paddings, so taps in the padded margin do not trigger
            // onReportClick.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp, bottom = 16.dp)
                    .padding(horizontal = 24.dp)
                    .clickable { onReportClick() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null content description leaves this icon unannounced by accessibility
                // services.
                Image(
                    painterResource(R.drawable.ic_doctor_report),
                    null
                )
                Column(Modifier.padding(start = 16.dp)) {
                    Text(
                        stringResource(R.string.doctors_report_latest_report),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleSmall
                    )
                    Text(
                        stringResource(R.string.doctors_report_created_on_date) + " " + reportCreationDate,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                // The weighted spacer takes the row's leftover width, which pushes the arrow icon
                // to the end edge.
                Spacer(Modifier.weight(1f))
                Image(
                    painterResource(R.drawable.arrow_right),
                    null
                )
            }

            // The column's horizontal alignment centres this button under the row, and a tap runs
            // onCreateReportClick directly.
            Button(
                onClick = onCreateReportClick,
            ) {
                Text(stringResource(R.string.doctors_report_generate_report))
            }
        }
    }

}
