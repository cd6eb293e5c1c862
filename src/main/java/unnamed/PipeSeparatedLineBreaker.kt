/*
 * Parses a pipe-separated table block into nodes, one line at a time. The constructor emits the
 * header line and its cells. The first computeResult call treats the next line as the delimiter
 * row, and each later line becomes a body row of cells and separators until a line has no pipe or
 * yields no segments. PipeSplitter splits lines on unescaped pipes, and buildSegments turns the
 * pieces into offset ranges.
 */
package unnamed

import java.util.ArrayList

class PipeSeparatedLineBreaker(
    position: TextScanner.Position,
    constraints: BlockConstraints,
    val builder: NodeBuilder,
    val maxLines: Int,
) : CachedMeasurable(constraints, builder.Mark()) {
        /**
         * Counts computeResult calls, so the first call can be recognised as the delimiter row.
         */
        private var callCount = 0

    init {
        builder.addNodes(
            listOf(NodeParser.Node(OffsetRange(position.offset, position.lineEnd(), 1), TextCursor.headerLine)),
        )
        builder.addNodes(buildSegments(position))
    }

    override fun canHoldMore(position: TextScanner.Position) = position.column == -1

    override fun computeSize(position: TextScanner.Position) = position.lineEnd()

    override fun computeResult(
        position: TextScanner.Position,
        currentConstraints: BlockConstraints,
    ): ParserBlock.Result {
        callCount++
        if (callCount == 1) {
            builder.addNodes(
                listOf(NodeParser.Node(OffsetRange(position.offset + 1, position.lineEnd(), 1), TableTokens.separator)),
            )
            return ParserBlock.Result.FIRST
        }
        // A line without any pipe ends the block.
        if (!position.line.contains('|')) {
            return ParserBlock.Result.SECOND
        }
        val segments = buildSegments(position)
        if (segments.isEmpty()) {
            return ParserBlock.Result.SECOND
        }
        val first = segments.first().range
        val last = segments.last().range
        // The body-line node spans from the first segment's start to the last segment's end, and
        // it is emitted before the segments themselves.
        builder.addNodes(
            listOf(NodeParser.Node(OffsetRange(first.start, last.end, 1), TextCursor.bodyLine)) + segments,
        )
        return ParserBlock.Result.FIRST
    }

    object PipeSplitter {
        // Splits on '|' unless the pipe is escaped with a backslash.
        @JvmStatic
        fun splitOnPipes(sequence: CharSequence): ArrayList<String> {
            val parts = ArrayList<String>()
            var start = 0

            for (i in sequence.indices) {
                if (sequence[i] != '|') continue

                val prev = (i - 1).coerceAtLeast(0)
                // The pipe is escaped when the character before it is a backslash. For example,
                // "a|b\|c" gives ["a", "b\|c"]. At index 0 the check reads the pipe itself, so a
                // leading pipe always splits.
                if (sequence[prev] == '\\') continue

                parts.add(sequence.subSequence(start, i).toString())
                start = i + 1
            }

            // The text after the last pipe is always added, so "|a|" gives ["", "a", ""] and an
            // empty input gives a single empty string.
            parts.add(sequence.subSequence(start, sequence.length).toString())
            return parts
        }
    }

    override val actionTarget: NodeType
        get() = TextCursor.lineBreakTarget

    override val isSingleLine: Boolean
        get() = false

    override val defaultAction: ParserBlock.Action
        get() = ParserBlock.Action.DONE

    fun buildSegments(position: TextScanner.Position): ArrayList<NodeParser.Node> {
        val segments = ArrayList<NodeParser.Node>()
        var offset = position.offset
        val line = position.line
        // When column is -1, the start offset is moved past the indent plus one.
        if (position.column == -1) {
            offset += blockConstraints.indentLength(line) + 1
        }
        val cells = PipeSplitter.splitOnPipes(blockConstraints.stripIndent(line))
        var i = 0
        var cellCount = 0
        while (i < cells.size) {
            val cell = cells[i]
            // Blank cells are only kept between the outer pipes.
            if (!cell.isBlank() || 1 <= i && i <= cells.lastIndex - 1) {
                // Each cell takes its own length from the running offset, and a one-character
                // separator follows it. For "|a|b|", the blank outer cells are dropped, so only
                // "a" and "b" become cell nodes, and the three separators between the pieces are
                // added.
                segments.add(NodeParser.Node(OffsetRange(offset, cell.length + offset, 1), TableTokens.cell))
                cellCount++
            }
            val end = cell.length + offset
            if (i < cells.lastIndex) {
                segments.add(NodeParser.Node(OffsetRange(end, end + 1, 1), TableTokens.separator))
            }
            offset = end + 1
            // Once maxLines cells have been emitted, any remaining text up to the line end becomes
            // one separator node and splitting stops.
            if (cellCount < maxLines) {
                i++
                continue
            }
            if (offset < position.lineEnd()) {
                segments.add(NodeParser.Node(OffsetRange(offset, position.lineEnd(), 1), TableTokens.separator))
            }
            break
        }
        return segments
    }
}
