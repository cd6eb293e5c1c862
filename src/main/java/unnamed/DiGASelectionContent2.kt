package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.viewModels
import com.garvavia.digaReprescription.ui.digaSelection.DiGASelectionFragment

/**
 * Connects the DiGA selection fragment's view model to its screen. It collects UI state, forwards
 * the selection, retry and close callbacks, routes back presses to the fragment's close, and
 * starts navigation observation.
 */
@Composable
fun DigASelectionContent(fragment: DiGASelectionFragment) {
    ModalSheetBackHandler(close = fragment::close)

    // The viewModels() delegate scopes the instance to the fragment, so recompositions reuse it.
    val digaSelectionViewModel: DiGASelectionViewModel by fragment.viewModels()

    val state = digaSelectionViewModel.uiState.collectAsState().value

    DiGASelectionScreen(
        state = state,
        onDigaSelected = digaSelectionViewModel::onDigaSelected,
        onTryAgainClicked = digaSelectionViewModel::onTryAgainClicked,
        onClose = fragment::close
    )

    // Keyed on Unit, so observation starts once when entering composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        fragment.observeNavigation(digaSelectionViewModel)
    }
}
