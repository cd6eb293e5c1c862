/*
 * A leading-margin span that reserves no margin, since getLeadingMargin returns 0. When drawing
 * the last line of a layout with ellipsized text, it shifts the canvas right by the line's leading
 * offset plus the ellipsis width. A missing layout or paint, an earlier line, or a line without
 * ellipsis leaves the canvas untouched.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

class EllipsisMarginSpan : LeadingMarginSpan {
    override fun drawLeadingMargin(
        c: Canvas?, paint: Paint?, x: Int, dir: Int, top: Int, baseline: Int,
        bottom: Int, text: CharSequence?, start: Int, end: Int,
        first: Boolean, layout: Layout?
    ) {
        if (layout == null || paint == null) return
        val line = layout.getLineForOffset(start)
        val lastLine = (line == (layout.lineCount - 1))
        if (!lastLine) return

        val defaults = TextLayoutDefaults.DEFAULT
        val ellipsisCount = layout.getEllipsisCount(line)
        if (ellipsisCount <= 0) return

        val leadingOffset = layout.leadingOffset(line, paint)
        val ellipsisWidth = layout.ellipsisWidth(line, paint)
        val off = ellipsisWidth + leadingOffset

        // A zero shift skips the translate. Once a shift is needed, c must be non-null, or the !!
        // throws.
        if (off != 0f) {
            c!!.translate(off, 0f)
        }
    }

    override fun getLeadingMargin(p0: Boolean): Int = 0
}
