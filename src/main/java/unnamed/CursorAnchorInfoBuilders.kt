/*
 * Adds geometry for each text line that a rectangle covers to a CursorAnchorInfo builder. The
 * painter maps the rectangle's top and bottom to line indices, and every line in that inclusive
 * range goes to CursorAnchorInfoCollector.addLine with its start, top, baseline and bottom.
 */
package unnamed

import android.view.inputmethod.CursorAnchorInfo

object CursorAnchorInfoBuilders {
    @JvmStatic
    fun addTextLines(
        builder: CursorAnchorInfo.Builder,
        layout: TextLayoutInput,
        rect: FloatRect
    ): CursorAnchorInfo.Builder =
        builder.apply {
            // An empty rectangle adds no lines, and the builder is returned unchanged.
            if (!rect.isEmpty()) {
                val textPainter = layout.textPainter

                val firstVisibleLine = textPainter.lineForVerticalPosition(
                    rect.top
                )
                val lastVisibleLine = textPainter.lineForVerticalPosition(
                    rect.bottom
                )

                for (line in firstVisibleLine..lastVisibleLine) {
                    CursorAnchorInfoCollector.addLine(
                        builder,
                        lineStart = layout.lineStart(line),
                        lineTop = textPainter.lineTop(line),
                        lineBaseline = layout.lineBaseline(line),
                        lineBottom = textPainter.lineBottom(line)
                    )
                }
            }
        }
}
