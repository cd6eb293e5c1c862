/*
 * Renders the DiGA selection screen from FeatureTogglesViewModel's state and hands taps back to
 * it. The state is collected against the fragment's view lifecycle. One effect requests the load
 * while nothing has been loaded, and a second effect turns each DiGA emitted on stateFlow into a
 * navigation. A tap only reports the row's index to the view model, so navigation happens only
 * when stateFlow emits.
 */
package com.garvavia.ui.digaselection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.findNavController
import com.garvavia.diga.R
import unnamed.ActionDiGASelectionFragmentToAccessKeyInputFragment
import unnamed.AppDivider
import unnamed.AppTopBar
import unnamed.EmptyValues
import unnamed.ErrorState
import unnamed.FeatureTogglesViewModel
import unnamed.LoadingState
import unnamed.LocalAppTypography
import unnamed.ProgressIndicator
import unnamed.ToPrescriptionSelectionFragment

/**
 * The gate's first screen: the patient's DiGAs as the licence service lists them, loaded once the
 * screen is shown. A tap on one opens the access key input for it, with no prescription number, or,
 * where the DiGA may be prescribed more than once, first the prescription selection.
 */
@Composable
internal fun DiGASelectionContent(fragment: DiGASelectionFragment, viewModel: FeatureTogglesViewModel, composeView: ComposeView) {
    // Collection follows the fragment's view lifecycle rather than the fragment's own, so it stops
    // while that view is below started.
    val state = viewModel.state.collectAsStateWithLifecycle(lifecycleOwner = fragment.viewLifecycleOwner).value
    // Keyed on Unit, this runs once per entry into composition and reads the status from that
    // first composition, so a screen that already holds data does not reload.
    LaunchedEffect(Unit) {
        if (state.status == EmptyValues) viewModel.loadDiGAs()
    }
    // This runs as long as the content stays composed. A prescriptionLimit above 1 (for example 2)
    // goes to prescription selection, and 1 or less goes straight to access key input.
    LaunchedEffect(Unit) {
        viewModel.stateFlow.collect { diGA ->
            composeView.findNavController().navigate(
                if (diGA.prescriptionLimit > 1) ToPrescriptionSelectionFragment(diGA.id)
                else ActionDiGASelectionFragmentToAccessKeyInputFragment(diGA.id)
            )
        }
    }
    Column {
        AppTopBar(stringResource(R.string.diga_selection_title), showBackButton = false) {}
        AppDivider()
        // Loading and error each replace the list; any other status lists state.data.diGAs in
        // order, so a tap's index matches the row.
        when (state.status) {
            is LoadingState -> ProgressIndicator(Modifier.fillMaxWidth().padding(24.dp))
            is ErrorState -> Text(
                stringResource(R.string.diga_selection_load_error),
                Modifier.padding(16.dp).testTag("diga_selection_error"),
                style = LocalAppTypography.current.bodyMedium,
            )
            else -> state.data.diGAs.forEachIndexed { index, diGA ->
                Column(Modifier.fillMaxWidth().clickable { viewModel.onDiGASelected(index) }.padding(16.dp).testTag("diga_${diGA.id}")) {
                    Text(diGA.title, style = LocalAppTypography.current.titleMedium)
                    Text(diGA.description, style = LocalAppTypography.current.bodyMedium)
                }
                // A divider follows every row, the last one included.
                AppDivider()
            }
        }
    }
}
