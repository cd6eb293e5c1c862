/*
 * Draws the text field's content, then a blinking cursor line over it at the selection start. The
 * selection start is mapped into the transformed text and placed using the latest text layout. The
 * blink state's alpha both decides whether the line is drawn and fades it.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

class IndicatorDrawer(
    private val cursorBlink: CursorBlinkState,
    private val offsetMapping: OffsetMapping,
    private val value: TextFieldValue,
    private val textFieldState: TextFieldLayoutState,
    private val cursorBrush: Brush
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        drawScope.drawContent()
        val cursorAlpha = cursorBlink.alpha.floatValue
        // At zero alpha the cursor is in its hidden blink phase, so only the content is drawn.
        if (cursorAlpha != 0.0f) {
            val cursorOffset = offsetMapping.originalToTransformed(value.selection.start)
            val layoutResult = textFieldState.layoutResult
            val cursorRect = if (layoutResult != null) {
                layoutResult.value.getCursorRect(cursorOffset)
            } else {
                // With no layout yet, the cursor sits at the top-left corner with zero height.
                Rect(0.0f, 0.0f, 0.0f, 0.0f)
            }
            val cursorWidth = with(drawScope) { CursorThickness.toPx() }
            // The line is stroked centred on x, so adding half the width puts its left edge on the
            // cursor rect's left.
            val halfWidth = cursorWidth / 2
            // Keeps the whole cursor line inside the drawing area.
            val cursorX = (cursorRect.left + halfWidth)
                .coerceAtMost(drawScope.size.width - halfWidth)
                .coerceAtLeast(halfWidth)

            drawScope.drawLine(
                cursorBrush,
                Offset(cursorX, cursorRect.top),
                Offset(cursorX, cursorRect.bottom),
                strokeWidth = cursorWidth,
                alpha = cursorAlpha
            )
        }
    }
}
