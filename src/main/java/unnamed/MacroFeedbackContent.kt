/*
 * Shows the macro feedback screen body for a StatefulData state and wires its taps to
 * DietTrendsViewModel handlers.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun MacroFeedbackContent(
    paddingValues: PaddingValues,
    viewModel: DietTrendsViewModel,
    macroFeedbackState: StatefulData<DietTrendsUiState>,
) {
    // Only Loading and Failure get their own views. Any other status, including Success, renders
    // MacroFeedback from the state's data, padded by paddingValues.
    when (macroFeedbackState.status) {
        is StatefulData.Loading -> LoadingIndicator()
        is StatefulData.Failure -> DietTrendsError(viewModel::onTryAgainPressed)
        else -> MacroFeedback(
            modifier = Modifier.padding(paddingValues),
            macroFeedback = macroFeedbackState.data,
            onClick = viewModel::onMacroSelected,
            onOk = viewModel::onPlusActionPressed,
            onNo = viewModel::onRecipesButtonPressed,
            onYes = viewModel::onMealLogPressed,
        )
    }
}
