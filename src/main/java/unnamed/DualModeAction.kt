/*
 * Does one of two things depending on mode and returns the result as Any. Mode 0 either confirms
 * through the focused text field's IME handler or calls the dismiss callback. Any other mode picks
 * a selection index, maps it into the transformed text and finds that index's line. It then clamps
 * the drag pointer's x to the line's horizontal extent and returns a point there, centred
 * vertically on the line. That path returns Offset.Unspecified when any state is missing, the text
 * is empty or the pointer strays too far.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import androidx.compose.runtime.MutableState

class DualModeAction(
    private val primary: Any,
    private val mode: Int,
    private val secondary: Any
) : () -> Any {
    override fun invoke(): Any =
        when (mode) {
            0 -> {
                val state = primary as TextFieldState
                if (state.isFocused)
                    state.imeHandler?.onConfirm()
                else
                    (secondary as DismissCallback).invoke()
                // Mode 0 returns true whether it confirmed or dismissed.
                true
            }

            else -> {
                // Only the width in the high 32 bits is read below; an all-zero packed value skips
                // the distance check entirely.
                val offset = (secondary as MutableState<IntSizeValue>).value.packedValue
                val group = primary as EditorInfoHolder
                val current = group.currentDragPosition()
                var result = Offset.Unspecified

                if (current != null) {
                    val src = group.state?.textDelegate?.text
                    if (src != null && src.text.length != 0) {
                        val selectionMode = group.selectionMode.value
                        if (selectionMode != null) {
                            // The selection is packed as start in the high and end in the low 32 bits
                            val rawIndex =
                                when (selectionMode) {
                                    // EDGES and CENTERS take the high half of the packed
                                    // selection, while ALL takes the low half.
                                    TextSelectionMode.EDGES,
                                    TextSelectionMode.CENTERS,
                                    -> (group.textValue().selection shr 32).toInt()

                                    TextSelectionMode.ALL ->
                                        (group.textValue().selection and 0xFFFFFFFFL).toInt()
                                }

                            val layoutResult = group.state?.layoutResult()
                            if (layoutResult != null) {
                                val matnt = group.state?.textDelegate?.text
                                if (matnt != null) {
                                    val transformedIndex =
                                        group.offsetMapping.originalToTransformed(rawIndex).coerceIn(0, matnt.text.length)
                                    val worldX = layoutResult.toInnerOffset(current).x
                                    val multiParagraph = layoutResult.multiParagraph
                                    val lineIndex = multiParagraph.getLineForOffset(transformedIndex)
                                    val lineLeft = multiParagraph.getLineLeft(lineIndex)
                                    val lineRight = multiParagraph.getLineRight(lineIndex)
                                    // Ordering the bounds with min and max lets the clamp work
                                    // whichever line edge is larger.
                                    val clampedX = worldX.coerceIn(min(lineLeft, lineRight), max(lineLeft, lineRight))

                                    // Only snap while the pointer stays within half the width of the size
                                    if (offset == 0L || !(abs(worldX - clampedX) > (offset shr 32).toInt() / 2)) {
                                        val lineMetrics = multiParagraph.lineMetrics
                                        val lineTop = lineMetrics.getLineTop(lineIndex)
                                        // The y is the midpoint of the line, so a top of 20 and a
                                        // bottom of 40 give 30.
                                        result = Offset(clampedX, (lineMetrics.getLineBottom(lineIndex) - lineTop) / 2 + lineTop)
                                    }
                                }
                            }
                        }
                    }
                }

                result
            }
        }
}
