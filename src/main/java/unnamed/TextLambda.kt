/*
 * A composable lambda for a BoxScope that shows GoalItem with the given text. The group is skipped
 * when the composer is skipping and the changed flags masked with 0x11 equal 16.
 */
package unnamed

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class TextLambda(
    private val text: String,
) : (BoxScope, Composer, Int) -> Unit {
    @Composable
    override fun invoke(
        p0: BoxScope,
        p1: Composer,
        p2: Int,
    ): Unit =
        if ((p2 and 0x11) == 16 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            GoalItem(text)
        }
}
