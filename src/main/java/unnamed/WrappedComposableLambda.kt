/*
 * Stores the arguments for WrappedContentUi.WrappedContent and replays them each time it is
 * invoked as a (Composer, Int) function.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

class WrappedComposableLambda(
    private val content: ComposableLambda,
    private val start: Long,
    private val end: Long,
    private val alpha: Float,
    private val painter: ComposableLambda,
    private val flags: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, flags: Int) {
        // Sets the lowest bit of the stored flags before ChangedBits.update. The stored field is
        // used, not the flags passed to invoke.
        val changedFlags = ChangedBits.update(this.flags or 1)
        WrappedContentUi.WrappedContent(content, start, end, alpha, painter, composer, changedFlags)
    }
}
