/*
 * Layout modifier node that insets its child by paddingValues. It shrinks the incoming constraints
 * by the total padding, measures the child, then reports the child size plus padding clamped to
 * the constraints and places the child at the left and top inset. paddingValues must be assigned
 * before the first measure pass, or the lateinit access throws.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import androidx.compose.ui.Modifier

class PaddingModifierNode : Modifier.Node(), LayoutModifierNode {

    lateinit var paddingValues: PaddingValues

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // Negative padding is rejected with IllegalArgumentException, since it would grow the
        // child's constraints instead of shrinking them.
        require(paddingValues.calculateLeftPadding(layoutDirection) >= 0.dp && paddingValues.calculateTopPadding() >= 0.dp &&
                paddingValues.calculateRightPadding(layoutDirection) >= 0.dp && paddingValues.calculateBottomPadding() >= 0.dp) {
            "Padding must be non-negative"
        }

        val horizontal = paddingValues.calculateLeftPadding(layoutDirection).roundToPx() +
                paddingValues.calculateRightPadding(layoutDirection).roundToPx()
        val vertical = paddingValues.calculateTopPadding().roundToPx() +
                paddingValues.calculateBottomPadding().roundToPx()

        // Example: 8dp left and 8dp right at density 2 give horizontal = 32px, so a max width of
        // 300 becomes 268 for the child.
        val placeable = measurable.measure(constraints.offset(-horizontal, -vertical))

        val width = constraints.constrainWidth(placeable.width + horizontal)
        val height = constraints.constrainHeight(placeable.height + vertical)

        return layout(width, height) {
            // placeRelative mirrors the x offset in right-to-left layouts.
            placeable.placeRelative(
                paddingValues.calculateLeftPadding(layoutDirection).roundToPx(),
                paddingValues.calculateTopPadding().roundToPx()
            )
        }
    }
}
