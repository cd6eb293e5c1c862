/*
 * Composes the onboarding summary screen as a ScaffoldLayout with three composable slots: summary
 * content, a lambda built from the view-model holder, and a progress bar. All three are driven by
 * the shared state holder. When nothing changed, the previous output is kept.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import com.garvavia.onboarding.classic.ui.OnboardingSummaryFragment

internal class OnboardingSummaryComposable(
    private val stateHolder: StateValue<OnboardingSummaryState>,
    private val fragment: OnboardingSummaryFragment,
    private val viewModelHolder: NoteEditorViewModel,
    private val progressState: StateHolder<Float>,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        // Composes unless the low two bits of changed equal 2 and the composer reports that it may
        // skip.
        if ((changed and 0x3) != 2 || !composer.skipping) {
            ScaffoldLayout(
                null,
                null,
                composableLambda(composer, -182560628, true, OnboardingSummaryContent(stateHolder, fragment)),
                composableLambda(composer, -1839668885, true, OnboardingSummaryLambda(stateHolder, viewModelHolder, fragment)),
                null,
                null,
                0,
                false,
                null,
                0f,
                0L,
                0L,
                0L,
                0L,
                0L,
                composableLambda(composer, 330565235, true, OnboardingProgressBar(stateHolder, progressState)),
                composer,
                3456,
                131059,
            )
        } else {
            // Keeps the earlier output of this group instead of recomposing it.
            composer.skipToGroupEnd()
        }
    }
}
