/*
 * Finds whole-line text ranges in a laid-out TextLayoutResult. computeRange moves forward to the
 * line that starts at or after an offset, and computeBounds moves back to the line that ends at or
 * before it. Both map a line to its first or last character through getLineBoundary. layoutResult
 * must be set before either method is called.
 */
package unnamed

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.ResolvedTextDirection

/**
 * Segmenter intended to be used with a [TextLayoutResult], which is a measured/laid out text
 */
class LayoutTextSegmenter : LabelHolder2() {

    companion object {
        var INSTANCE: LayoutTextSegmenter? = null
        val RTL_DIRECTION = ResolvedTextDirection.Rtl
        val LTR_DIRECTION = ResolvedTextDirection.Ltr
    }

    lateinit var layoutResult: TextLayoutResult

    /**
     * If i is exactly a line start, that line is used; otherwise the next line is used. Example
     * for LTR lines [0,4) and [4,7): i=0 gives 0..4, i=2 gives 4..7, and i=5 gives null because no
     * line follows.
     */
    override fun computeRange(i: Int): IntArray? {
        if (text.length <= 0) return null
        if (i >= text.length) return null

        val direction = RTL_DIRECTION
        val line: Int = if (i < 0) {
            layoutResult.getLineForOffset(0)
        } else {
            val offsetLine = layoutResult.getLineForOffset(i)
            if (getLineBoundary(offsetLine, direction) == i) offsetLine else offsetLine + 1
        }

        // End reached
        if (line >= layoutResult.lineCount) return null

        val start = getLineBoundary(line, direction)
        val end = getLineBoundary(line, LTR_DIRECTION) + 1
        return getRange(start, end)
    }

    /**
     * If i is exactly one past a line's last character, that line is used; otherwise the previous
     * line is used. Example with the same lines: i=7 gives 4..7 and i=4 gives 0..4.
     */
    override fun computeBounds(i: Int): IntArray? {
        // Empty text
        if (text.length <= 0) return null
        // Invalid index
        if (i <= 0) return null

        val direction = LTR_DIRECTION
        val line: Int = if (i > text.length) {
            layoutResult.getLineForOffset(text.length)
        } else {
            val offsetLine = layoutResult.getLineForOffset(i)
            if ((getLineBoundary(offsetLine, direction) + 1) == i) offsetLine else offsetLine - 1
        }

        // Start reached
        if (line < 0) return null

        val start = getLineBoundary(line, RTL_DIRECTION)
        val end = getLineBoundary(line, direction) + 1
        return getRange(start, end)

    }

    /**
     * When direction differs from the paragraph direction, returns the line start; otherwise it
     * returns the line's last offset. In LTR text, RTL therefore gives the start and LTR gives the
     * end minus one.
     */
    fun getLineBoundary(i: Int, direction: ResolvedTextDirection): Int {
        val lineStart = layoutResult.getLineStart(i)
        return if (direction != layoutResult.getParagraphDirection(lineStart)) {
            layoutResult.getLineStart(i)
        } else {
            layoutResult.getLineEnd(i, false) - 1
        }
    }
}
