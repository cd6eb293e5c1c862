/*
 * Composable lambda that calls renderContent with its stored seed, modifier and content plus the
 * incoming Composer. It passes changedFlags with bit 0 set through ChangedBits.interleaveBits, and
 * it does not use the Int argument.
 */
package unnamed

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class ComposableLambdaInvoker(
    private val seed: Long,
    private val modifier: TextStyle2,
    private val content: Function2<Composer, Int, Unit>,
    private val changedFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        renderContent(
            seed,
            modifier,
            content,
            p1,
            ChangedBits.interleaveBits(changedFlags or 1),
        )
    }
}
