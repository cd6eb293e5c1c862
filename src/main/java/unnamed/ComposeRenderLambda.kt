/*
 * Two-argument Compose lambda that renders ComposeSections.FillSpacer with the captured modifier
 * and flags, ignoring its Int argument.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ComposeRenderLambda(private val modifier: Modifier, private val changed: Int, private val flags: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, p2: Int) {
        // Bit 0 of changed is set before it passes through updateChangedFlags.
        ComposeSections.FillSpacer(ChangedBits.updateChangedFlags(changed or 0x1), flags, composer, modifier)
    }
}
