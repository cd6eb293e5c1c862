/*
 * Composable screen that reads the regulatory view model's state, renders its fields through
 * RegulatoryContent with view-model callbacks, sends back presses to the view model and shows the
 * licences dialog when the state asks for it.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import com.garvavia.ui.settingsUi.regulatory.RegulatoryViewModel

internal class RegulatoryScreenContent(
    private val viewModel: RegulatoryViewModel
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // collectAsState recomposes this screen on every state emission; only the data part is
        // read.
        val s = viewModel.state.collectAsState().value.data

        ModalSheetBackHandler {
            viewModel.onBackPressed()
        }

        val myModifier = Modifier.padding(paddingValues).screenContent()
        RegulatoryContent(
            modifier = myModifier,
            udi = s.udiText,
            versionName = s.versionName,
            showIntendedUse = s.intendedUseSectionEnabled,
            showGoogleDisclosure = s.googleFitEnabled,
            onLicensesClicked = viewModel::onLicensesClicked,
            onGoogleApiPolicyCLicked = viewModel::onGoogleApiServicesPolicyClicked,
            onLimitedUsePolicyCLicked = viewModel::onLimitedUsePolicyClicked,
            onManufacturerLinkClicked = viewModel::onOvivaLinkClicked
        )

        // The dialog shows only while showLicencesDialog is true; dismissing it goes back to the
        // view model.
        if (s.showLicencesDialog) {
            LicencesDialog(
                onLicenseLinkClicked = viewModel::onLicenseLinkClicked,
                onLicencesClosed = viewModel::onLicensesDialogDismissed
            )
        }
    }
}
