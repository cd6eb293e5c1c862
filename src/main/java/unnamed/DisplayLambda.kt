/*
 * Holds the arguments of one WeightButton call so that Compose can call it again as a two-argument
 * restart lambda with a new Composer. The stored changed bits get bit 0 set and pass through
 * ChangedBits.update before the call.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/** Calls [WeightButton] again with the arguments it was first composed with. */
class WeightButtonRestart(
    val enabled: Boolean,
    val elevation: Float,
    val steps: List<Float>,
    val colors: WeightButtonColors,
    val gradientColor: Float,
    val height: HeightSpec,
    val modifier: Modifier,
    val changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        val flags = ChangedBits.update(changed or 1)
        WeightButton(enabled, elevation, steps, colors, gradientColor, height, modifier, composer, flags)
    }
}
