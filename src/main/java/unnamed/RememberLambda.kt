/*
 * Remembers one EventCallbackModifier for each block. It builds a new one only when block changes
 * or nothing is remembered yet.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class RememberLambda(val block: (ModifierEvent) -> Unit) :
    (Modifier, Composer, Int) -> Any {
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        changedFlags: Int
    ): Any {
        // The fixed-key replaceable group scopes the remembered slot, so the start and end calls
        // must stay paired around the remember logic.
        composer.startReplaceableGroup(-1608161351)
        val blockChanged = composer.changed(block)
        var remembered = composer.rememberedValue()
        // Composer.Empty means first composition. In that case, or when block differs, a fresh
        // modifier replaces the stored one.
        if (blockChanged || remembered == Composer.Empty) {
            remembered = EventCallbackModifier(block)
            composer.updateRememberedValue(remembered)
        }
        composer.endReplaceableGroup()
        return remembered as EventCallbackModifier
    }
}
