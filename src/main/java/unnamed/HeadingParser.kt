/*
 * Recognises heading lines and turns each one into a single alignment constraint. canStart and
 * parse both rely on findHeading to locate the opening run of hashes. parse then trims trailing
 * whitespace and an unescaped closing run of hashes to find where the heading content ends.
 */
package unnamed

class HeadingParser : BlockParser<ProcessorState> {
    override fun canStart(pos: TextCursor.Position, constraints: LineConstraints): Boolean = findHeading(pos) != null

    override fun parse(
        start: TextCursor.Position,
        parent: NodeBuilder,
        stateInfo: ProcessorState,
    ): List<ChildConstraint> {
        val range = findHeading(start)
        if (range != null) {
            val str = start.restOfLine()
            val lastHash = range.last
            var i = str.length - 1

            fun isHash(c: Char) = c == '#'

            while (i > lastHash && str[i].isWhitespace()) {
                i--
            }
            // For "# Title ##", i stops at the space at index 7, and the next character is '#', so
            // the end becomes offset plus 8.
            while (i > lastHash && isHash(str[i]) && str[i - 1] != '\\') i--

            val end = if (i + 1 < str.length && str[i].isWhitespace() && str[i + 1] == '#') {
                i + 1 + start.offset
            } else {
                start.offset + str.length
            }

            val consumed = start.remainingLength()

            return listOf(
                SpanAlignmentConstraint(
                    parent = parent,
                    goodGeneration = stateInfo.currentConstraints,
                    headingRange = range,
                    endPositionOverride = end,
                    consumed = consumed,
                ),
            )
        }

        return emptyList()
    }

    companion object {
        /**
         * Skips up to three leading spaces, then counts at most six hashes, which must be followed
         * by a space, a tab or the end of the line. For "  ## Title" it returns 2..3.
         */
        private fun findHeading(remaining: TextCursor.Position): IntRange? {
            if (remaining.column == -1) return null
            val string = remaining.restOfLine()

            var index = 0

            fun isSpace(c: Char) = c == ' '

            for (i in 0 until 3) {
                if (index < string.length && isSpace(string[index])) index++
            }

            if (index >= string.length || string[index] != '#') return null

            var end = index

            for (i in 0 until 6) {
                if (end < string.length && string[end] == '#') end++
            }

            if (end < string.length && !listOf(' ', '\t').contains(string[end])) {
                return null
            }

            return index..end - 1
        }
    }
}
