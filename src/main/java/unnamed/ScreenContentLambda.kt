/*
 * A composable lambda that holds every argument of ScreenList.render and passes them through when
 * it is invoked with a composer. The changed value it receives at invoke time is not used.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.layout.PaddingValues

class ScreenContentLambda(
    private val modifier: Modifier,
    private val navigator: ListState,
    private val uiState: PaddingValues,
    private val onAction: Arrangements.Vertical,
    private val colors: Alignments.Horizontal,
    private val shape: FlingSpec,
    private val enabled: Boolean,
    private val contentBuilder: (ListScope) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Sets bit 0 of the captured flags before interleaving them; for example, 0b100 becomes
        // 0b101.
        val changedBits = ChangedBits.interleaveBits(changedFlags or 1)
        ScreenList.render(
            modifier,
            navigator,
            uiState,
            onAction,
            colors,
            shape,
            enabled,
            contentBuilder,
            composer,
            changedBits,
            defaultFlags,
        )
    }
}
