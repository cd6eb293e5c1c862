/*
 * Composable body that shows the animated summary content only while the ui state is not
 * LoadingState, animating it in and out as that state changes.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import com.garvavia.onboarding.classic.ui.OnboardingSummaryFragment

class OnboardingSummaryLambda(
    val uiState: StateValue<SummaryUiState>,
    val navigator: NoteEditorViewModel,
    val fragment: OnboardingSummaryFragment,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        AnimatedVisibility(
            visible = !(uiState.value is LoadingState),
        ) {
            AnimatedSummaryContent(
                navigator = navigator,
                fragment,
            )
        }
    }
}
