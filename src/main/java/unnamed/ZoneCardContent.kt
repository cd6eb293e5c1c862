/*
 * Stores the arguments of MealLogCards.drawItem and replays them when invoked as a (Composer?,
 * Int) lambda with the current composer.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

class ZoneCardContent(
    val data: ZoneCardState,
    val modifier: Modifier,
    val backgroundRes: Shape,
    val backgroundColor: Long,
    val textColor: Long,
    val borderColor: Long,
    val elevation: Float,
    val nestedFlags: Int
) : (Composer?, Int) -> Unit {

    override fun invoke(composer: Composer?, changed: Int) {
        // Bit 0 of nestedFlags is forced on before o9.m derives the flags that are passed on;
        // changed is not used.
        val updatedFlags = o9.m(nestedFlags or 1)
        MealLogCards.drawItem(data, modifier, backgroundRes, backgroundColor, textColor, borderColor, elevation, composer, updatedFlags)
    }

}
