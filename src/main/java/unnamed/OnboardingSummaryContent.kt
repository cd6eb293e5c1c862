/*
 * Invoking this object composes the onboarding summary fragment's content inside
 * AnimatedVisibility, so it animates in once the status leaves Loading and animates out if Loading
 * returns.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import com.garvavia.onboarding.classic.ui.OnboardingSummaryFragment

internal class OnboardingSummaryContent(
    val state: StateValue<OnboardingSummaryState>,
    val fragment: OnboardingSummaryFragment

    ) {
    @Composable
    operator fun invoke() {
        AnimatedVisibility(
            visible = state.status !is Loading,
        ) {
            OnboardingSummaryFragmentContent(
                fragment = fragment
            )
        }
    }

}
