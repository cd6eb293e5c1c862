/*
 * Function that takes a line index, walks that line's spans, and pairs consecutive item indices,
 * starting at the line's first item, with constraints from the measurer.
 */
package unnamed

class GlyphRangeMapper(
    val layout: LineLayoutProvider,
    val measurer: Measurer,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Maps a line index to the item indices of that line, each paired with its constraints.
     */
    override fun invoke(p1: Any?): Any? {
        val line = (p1 as Number).toInt()
        val c1 = layout.lineInfo(line)
        val spans = c1.spans as List<*>
        val glyphRangesList = ArrayList<Any?>(spans.size)
        val size = spans.size
        var glyphRangeStart = c1.firstItemIndex
        var lastGlyphOffset = 0

        for (index in 0 until size) {
            val glyphRangeEnd = (spans[index] as ItemSpan).packedValue.toInt()
            val start: Int = glyphRangeStart
            // Each span is measured from the running sum of earlier span values; for example,
            // firstItemIndex 5 with span values 2 and 3 gives (5, measure(0, 2)) and (6,
            // measure(2, 3)).
            val lineConstraints = measurer.measure(lastGlyphOffset, glyphRangeEnd)
            val constraints = Constraints(lineConstraints)
            glyphRangesList.add(Pair(start, constraints))
            glyphRangeStart++
            lastGlyphOffset += glyphRangeEnd
        }

        return glyphRangesList
    }
}
