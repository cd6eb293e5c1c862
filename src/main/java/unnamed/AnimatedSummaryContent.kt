/*
 * Composable content run with a VisibilityScope: it shows CircularProgress, passing default
 * arguments and, as its content, an AnimatedSummaryBody remembered in the composer and built from
 * the view model and the summary fragment.
 */
package unnamed

import com.garvavia.onboarding.classic.ui.OnboardingSummaryFragment

class AnimatedSummaryContent(val visibilityState: NoteEditorViewModel, val fragment: OnboardingSummaryFragment) :
    Function3<VisibilityScope, Composer, Int, Unit> {
    override fun invoke(scope: VisibilityScope, composer: Composer, changed: Int) {
        CircularProgress.show(
            null, 0L, 0L, 0F, null, null,
            ComposableLambdas.remember(953964218, AnimatedSummaryBody(visibilityState, fragment), composer),
            composer, 12582912
        )
    }
}
