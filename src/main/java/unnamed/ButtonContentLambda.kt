/*
 * Wraps a (Composer, Int) content lambda so it can fill a RowScope slot, without using the scope.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

class ButtonContentLambda(
    val content: (Composer, Int) -> Unit
) : (RowScope, Composer, Int) -> Unit {

    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // Skips only when bit 0x10 is set, bit 0x01 is clear and the composer allows skipping.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            content.invoke(composer, 0)
        }
    }

}
