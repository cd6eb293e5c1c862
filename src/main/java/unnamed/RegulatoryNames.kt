package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.garvavia.diga.R
import com.garvavia.ui.settingsUi.regulatory.RegulatoryViewModel

// Names the regulatory screen (RegulatoryScreen, RegulatoryScreenContent) is written with.

/** The regulatory screen's device data: its UDI device identifier and whether it is used in the EU/EEA. */
class DeviceData(val deviceIdentifier: String, val isInEuEea: Boolean)

/** A screen's content fills the space its scaffold leaves. */
fun Modifier.screenContent(): Modifier = fillMaxSize()

/** The line between two sections of a screen. */
@Composable
fun SectionDivider() = HorizontalDivider()

@Composable
fun RegulatoryTopBar(viewModel: RegulatoryViewModel) =
    TopBar(title = stringResource(R.string.regulatory), navigationIcon = { BackButton(viewModel::onBackPressed) })

@Composable
fun RegulatoryBody(viewModel: RegulatoryViewModel, paddingValues: PaddingValues) =
    RegulatoryScreenContent(viewModel)(paddingValues)

/** The licences of the open-source software the app uses; a licence's link opens its text. */
@Composable
fun LicencesDialog(onLicenseLinkClicked: (String) -> Unit, onLicencesClosed: () -> Unit) {
    AlertDialog(
        onDismissRequest = onLicencesClosed,
        title = { Text(stringResource(R.string.regulatory_licenses_header)) },
        text = {
            Column {
                Text(stringResource(R.string.regulatory_licenses_subheader))
                LICENCES.forEach { (name, url) ->
                    Text(name, Modifier.testTag("licence").clickable { onLicenseLinkClicked(url) })
                }
            }
        },
        confirmButton = { TextButton(onClick = onLicencesClosed) { Text(stringResource(android.R.string.ok)) } },
    )
}

private val LICENCES = listOf(
    "Apache License 2.0" to "https://www.apache.org/licenses/LICENSE-2.0",
    "MIT License" to "https://opensource.org/license/mit",
)

/** Opens a link outside the app. */
interface UrlOpener {
    fun openUrl(s: String)
}
