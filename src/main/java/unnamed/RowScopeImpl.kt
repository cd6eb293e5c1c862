/*
 * Supplies Modifier extensions for horizontal alignment and for a weight fixed at 1.0, declared on
 * an object that implements BoxScope.
 */
package unnamed

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object RowScopeImpl : BoxScope {
    /**
     * Appends a HorizontalAlignElement after whatever modifiers are already in the chain.
     */
    fun Modifier.alignHorizontally(horizontal: Alignment.Horizontal): Modifier =
        this.then(HorizontalAlignElement(horizontal))

    // The weight is fixed at 1.0.
    fun Modifier.weight(fill: Boolean): Modifier {
        require(1.0f > 0) { "invalid weight 1.0; must be greater than zero" }
        return then(
            LayoutWeightElement(
                weight = 1.0f.coerceAtMost(Float.MAX_VALUE),
                fill = fill
            )
        )
    }
}
