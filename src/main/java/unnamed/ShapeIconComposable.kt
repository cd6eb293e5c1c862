/*
 * Re-runs FoodShape.icon with the captured arguments. The incoming changed is ignored: the stored
 * flags, with bit 0 forced on, pass through ChangedBits.updateChangedFlags.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ShapeIconComposable(
    @JvmField val width: Float,
    @JvmField val changedFlags: Int,
    @JvmField val defaultFlags: Int,
    @JvmField val color: Long,
    @JvmField val secondaryColor: Long,
    @JvmField val modifier: Modifier
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val m = ChangedBits.updateChangedFlags(changedFlags or 1)
        FoodShape.icon(width, m, defaultFlags, color, secondaryColor, composer, modifier)
    }
}
