/*
 * Forwards the stored switch parameters to SelectableOptionStyle.SelectableOption when invoked
 * with a composer, interleaving defaultFlags after setting its low bit.
 */
package unnamed

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class SwitchContentLambda2(
    val enabled: Boolean,
    val onCheckedChange: (Boolean) -> Unit,
    val modifier: Modifier,
    val checked: Boolean,
    val colors: ToggleColors,
    val defaultFlags: kotlin.Int,
    val changed: kotlin.Int
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {

        val composer = p1 as Composer
        // or 0x01 always sets bit 0: defaultFlags 4 becomes 5 before interleaving, and p2 is
        // ignored.
        val changedInterleaved = SingletonPolicy.interleaveBits(defaultFlags or 0x01)

        SelectableOptionStyle.SelectableOption(
            enabled,
            onCheckedChange,
            modifier,
            checked,
            colors,
            composer,
            changedInterleaved,
            changed
        )

        return Unit
    }
}
