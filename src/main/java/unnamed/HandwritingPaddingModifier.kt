package unnamed

import androidx.compose.foundation.text.handwriting.a
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.offset

private class HandwritingPaddingModifier(
    callback: () -> Boolean,
) : HandwritingBaseNode(callback), LayoutModifier {
    // Measures the content enlarged by the handwriting padding, reports the unpadded size
    // and shifts the content back so the padding extends outside the bounds.
    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        val verticalPadding = a.a_4.roundToPx()
        val horizontalPadding = a.b.roundToPx()
        // Padding applies to both sides, so 8px vertical padding adds 16px of height.
        val rp = 2 * verticalPadding
        val dp = 2 * horizontalPadding
        // offset enlarges the constraints so the child can use the extra space.
        val placeable = measurable.measure(constraints.offset(dp, rp))
        return layout(placeable.width - dp, placeable.height - rp) {
            // Negative placement pulls the padded area outside the reported bounds on every side.
            placeable.place(-horizontalPadding, -verticalPadding)
        }
    }
}
