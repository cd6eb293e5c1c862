/*
 * Builds the scaffold body lambda that draws a streak success card inset by the given padding,
 * filled from the view state's streak, success and info data; nothing is drawn unless the loading
 * state is UpdateSuccess.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Screen content shown once the weight log has been saved successfully.
internal fun paddedContentRenderer(
    states: StateValue<WeightLogSuccessViewState>
): @Composable (PaddingValues) -> Unit = { padding ->
    if (states.loadingState is UpdateSuccess) {
        val modifier = Modifier.padding(padding)
        val viewState = states.value
        val streakSuccessData = viewState.successData
        StreakSuccessCard(
            modifier = modifier,
            streakMetaData = viewState.streakData,
            title = streakSuccessData.title,
            subtitle = streakSuccessData.subtitle,
            streakInfo = viewState.infoData.infoBody,
        )
    }
}
