/*
 * Measures one child so that, when its max intrinsic width reaches the available width, it can
 * grow without a width bound, while the layout itself stays within maxWidth. During placement it
 * gets the current text layout from the provider and builds the cursor rectangle from it. It then
 * hands that rectangle and both widths to the scroller position and shifts the child by the
 * negated scroller offset.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * 启用水平滚动的 LayoutModifier
 * 内容的最大固有宽度不小于可用宽度时放开宽度约束，并按滚动位置水平偏移内容
 */
internal data class HorizontalScrollLayoutModifier(
    val scrollerPosition: TextScrollerPosition,
    val cursorOffset: Int,
    val transformedText: TransformedText,
    val textLayoutResultProvider: () -> TextSelectionTracker?,
) : LayoutModifier {
    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // Int.MAX_VALUE lifts the width bound, so the child is measured at full length. For
        // example, an intrinsic width of 500 against a maxWidth of 300 gives an unbounded width.
        val measuredWidth = if (needToHorizontalScroll(measurable, constraints)) {
            Int.MAX_VALUE
        } else {
            constraints.maxWidth
        }

        val childConstraints = constraints.copy(maxWidth = measuredWidth)

        val placeable = measurable.measure(childConstraints)
        // Clamping keeps the reported size within the parent's limit. A 500-wide child in 300
        // reports 300, leaving 200 pixels of content outside the view.
        val width = placeable.width.coerceAtMost(constraints.maxWidth)
        val height = placeable.height

        return layout(width, height) {
            val layoutResult = textLayoutResultProvider.invoke()?.textLayout
            val isRtl = this@measure.layoutDirection == LayoutDirection.Rtl

            val visibleOffsetRect = cursorRect(
                computingLayoutLayoutDirection = this@measure,
                offset = cursorOffset,
                transformedText = transformedText,
                textLayoutResult = layoutResult,
                isRtl = isRtl,
                visibleWidth = placeable.width
            )

            // Gets the clamped width as visibleWidth and the child's full width as containerWidth;
            // the offset is read only after this update.
            scrollerPosition.updateBounds(
                orientation = Orientation.Horizontal,
                visibleOffsetRect = visibleOffsetRect,
                visibleWidth = width,
                containerWidth = placeable.width
            )
            // Negating the offset moves content toward the start edge, and placeRelative mirrors
            // this in RTL. An offset of 120.4 places the child at x = -120.
            placeable.placeRelative((-scrollerPosition.offset).roundToInt(), 0)
        }
    }

    /**
     * Uses >= so that content exactly as wide as the space still counts as scrollable. The
     * intrinsic width is queried at maxHeight.
     */
    private fun needToHorizontalScroll(measurable: Measurable, constraints: Constraints) =
        measurable.maxIntrinsicWidth(constraints.maxHeight) >= constraints.maxWidth
}
