/*
 * Moves an offset across word boundaries in the text, preparing the iterator again before each
 * step. Every method keeps stepping past boundaries next to whitespace and returns -1 when it runs
 * out of text.
 */
package unnamed

class TextBoundaryFinder(
    val text: CharSequence,
    val iterator: BoundaryIterator
) : IntConverter {

    // forward to next word start, skipping whitespace
    override fun applyFirst(i: Int): Int {
        var pos = i
        while (true) {
            iterator.prepare(pos)
            val next = iterator.breakIterator.following(pos)
            if (next == -1) return -1
            pos = next
            // A boundary at text.length has no character to inspect, so it counts as having no
            // next word.
            if (pos == text.length) return -1
            val ch = text[pos]
            // If boundaries fall at 2 and 3 in "ab cd", starting at 0 skips the space at 2 and
            // returns 3.
            if (!ch.isWhitespace()) return pos
        }
    }

    // backward to end of previous word
    override fun applySecond(i: Int): Int {
        var pos = i
        do {
            iterator.prepare(pos)
            pos = iterator.breakIterator.preceding(pos)
            // Position 0 is rejected because text[pos - 1] would be out of range.
            if (pos == -1 || pos == 0) return -1
        } while (text[pos - 1].isWhitespace())
        return pos
    }

    // backward to start of previous word
    override fun applyThird(i: Int): Int {
        var pos = i
        do {
            iterator.prepare(pos)
            pos = iterator.breakIterator.preceding(pos)
            if (pos == -1) return -1
        } while (text[pos].isWhitespace())
        return pos
    }

    // forward to end of next word
    override fun applyFourth(i: Int): Int {
        var pos = i
        do {
            iterator.prepare(pos)
            pos = iterator.breakIterator.following(pos)
            if (pos == -1) return -1
        } while (text[pos - 1].isWhitespace())
        return pos
    }
}
