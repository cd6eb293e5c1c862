/*
 * Packages captured arguments as a (Composer, Int) function so AnimatedSlide can be invoked again
 * with the same state, index, enabled flag and content.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// Re-runs AnimatedSlide with the captured arguments.
class ComposableWrapper(
    private val viewState: SlideViewState,
    private val onAction: CarouselState,
    private val index: Int?,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val content: @Composable () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * Ignores the incoming flags and sends the captured changedFlags with bit 0 set through
     * SingletonPolicy.interleaveBits, plus defaultFlags.
     */
    override fun invoke(composer: Composer, flags: Int) {
        AnimatedSlide(
            viewState,
            onAction,
            index,
            enabled,
            content,
            composer,
            SingletonPolicy.interleaveBits(changedFlags or 1),
            defaultFlags
        )
    }
}
