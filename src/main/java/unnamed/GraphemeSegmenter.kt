/*
 * Returns the grapheme cluster that follows or precedes an offset in the current text, using impl,
 * which must be assigned before either call. following clamps a negative offset to 0, walks
 * forward to the first boundary and pairs it with the next one. preceding clamps the offset to the
 * text length, walks back to a boundary and pairs it with the one before. Both return null on
 * empty text, on an offset at or past their end (offset ≥ length for following, ≤ 0 for
 * preceding), or when no boundary is found.
 */
package unnamed

import java.text.BreakIterator

class GraphemeSegmenter : TextSegmentIterator() {
    lateinit var impl: BreakIterator

    override fun following(offset: Int): IntArray? {
        val text = currentText()
        val len = text.length
        if (len <= 0) {
            return null
        }
        if (offset >= len) {
            return null
        }
        var boundary = if (offset < 0) 0 else offset
        while (!impl.isBoundary(boundary)) {
            boundary = impl.following(boundary)
            if (boundary == BreakIterator.DONE) {
                return null
            }
        }

        val start = boundary
        val end = impl.following(boundary)
        if (end == BreakIterator.DONE) {
            return null
        }

        return range(start, end)
    }

    override fun preceding(offset: Int): IntArray? {
        val text = currentText()
        val len = text.length
        if (len <= 0) {
            return null
        }
        if (offset <= 0) {
            return null
        }

        var boundary = if (offset > len) len else offset
        while (!impl.isBoundary(boundary)) {
            boundary = impl.preceding(boundary)
            if (boundary == BreakIterator.DONE) {
                return null
            }
        }

        val start = impl.preceding(boundary)
        if (start == BreakIterator.DONE) {
            return null
        }

        return range(start, boundary)
    }

    companion object {
        @JvmField
        var instance: GraphemeSegmenter? = null
    }
}
