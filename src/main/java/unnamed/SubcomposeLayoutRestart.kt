/*
 * Restart block that calls subcomposeLayout again with its stored state, modifier and content. It
 * sets bit 1 in the stored flags, passes them through updateChangedFlags, and ignores the changed
 * value it receives.
 */
package unnamed

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class SubcomposeLayoutRestart(
    @JvmField val state: SubcomposeState,
    @JvmField val modifier: Modifier,
    @JvmField val content: (SubcomposeMeasureContext, LayoutConstraints) -> MeasureOutcome,
    @JvmField val flags: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val updatedFlags = RecomposeFlags.updateChangedFlags(flags or 1)
        SubcomposeLayouts.subcomposeLayout(state, modifier, content, composer, updatedFlags)
    }
}
