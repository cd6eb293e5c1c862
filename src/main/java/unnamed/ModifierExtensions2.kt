/*
 * Provides Modifier extensions that append Compose layout elements for vertical alignment and for
 * weighted sizing.
 */
package unnamed

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object ModifierExtensions2 : ModifierExtensions {
    fun Modifier.alignVertical(alignment: Alignment.Vertical): Modifier {
        return this.then(VerticalAlignElement(alignment))
    }

    fun Modifier.weight(weight: Float, fill: Boolean): Modifier {
        // Zero, negative and NaN weights fail this check, since each compares false against zero.
        // A positive infinite weight passes and is clamped to Float.MAX_VALUE.
        require(weight > 0.0) { "invalid weight $weight; must be greater than zero" }
        return this.then(
            LayoutWeightElement(
                weight = weight.coerceAtMost(Float.MAX_VALUE),
                fill = fill,
            )
        )
    }
}
