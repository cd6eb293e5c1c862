/*
 * Replays a ScreenContent call when its recompose scope restarts, passing the captured arguments
 * again with the given composer. The incoming changed flags are not used. The stored changed value
 * with bit 0 set goes through updateChangedFlags instead, which forces the call to recompose
 * rather than skip.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.layout.PaddingValues

/**
 * Calls [ScreenContent] again with the same arguments when its scope restarts.
 */
class ScreenContentRestartLambda(
    private val modifier: Modifier,
    private val state: ListState,
    private val paddingValues: PaddingValues,
    private val onBackClick: ItemArrangement,
    private val onNextClick: ItemAlignment,
    private val onPreviousClick: FlingConfig,
    private val isActionButtonEnabled: Boolean,
    private val onNavigateBack: (ListContentScope) -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // For example, a stored changed of 6 becomes 7 before updateChangedFlags.
        val flags = updateChangedFlags(changed or 1)
        ScreenContent(
            modifier,
            state,
            paddingValues,
            onBackClick,
            onNextClick,
            onPreviousClick,
            isActionButtonEnabled,
            onNavigateBack,
            composer,
            flags,
            defaults
        )
    }
}
