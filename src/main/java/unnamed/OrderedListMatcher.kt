/*
 * A Markdown block matcher. On creation it records the first line as a content-line node. For each
 * later line, computeResult chooses either the default result or cancel, and when it cancels it
 * adds a content node for the rest of the item. It never interrupts other blocks and always
 * reports that it can continue.
 */
package unnamed

import org.intellij.markdown.MarkdownParsingException

internal class OrderedListMatcher(
    myConstraints: Constraints,
    @JvmField val processor: NodeBuilder,
    @JvmField val paragraph: Regex?,
    firstPosition: TextCursor.Position,
) : CachedMeasurable(myConstraints, processor.Marker()) {
    init {
        processor.addNodes(
            listOf(LeafNode(firstPosition.offset..firstPosition.remainingLength(), TokenTypes.CONTENT_LINE)),
        )
    }

    override fun canInterrupt(): Boolean {
        return false
    }

    override fun canContinue(position: TextCursor.Position): Boolean {
        return true
    }

    override fun computeSize(position: TextCursor.Position): Int {
        return position.remainingLength()
    }

    override fun computeResult(position: TextCursor.Position, currentConstraints: Constraints): BlockStep.Result {
        // A line that carries a number other than -1 cancels at once.
        val number = position.number
        if (number != -1) {
            return BlockStep.Result.CANCEL
        }

        val lineIndex = position.lineIndex
        val actualPrev = if (lineIndex > 0) position.cursor.lines[lineIndex - 1] else null
        if (actualPrev == null) {
            return BlockStep.Result.DEFAULT
        }
        // When the next line's constraints do not extend the current ones, the block takes the
        // default result.
        if (!constraints.forNextLine(position).extendsPrevious(constraints)) {
            return BlockStep.Result.DEFAULT
        }

        if (paragraph == null) {
            if (number != -1) {
                throw MarkdownParsingException("")
            }
            val matcher = ListEndPredicate(constraints)
            var next = position
            // lookahead reaches 2 as soon as the matcher accepts the current line and a next line
            // exists, and that is enough for the default result. The cap of 4 only bounds the
            // scan.
            var lookahead = 1

            // Counts up to four following lines accepted by the matcher
            while (matcher.invoke(next)) {
                next = next.nextLine() ?: break
                if (++lookahead > 4) {
                    break
                }
            }

            if (lookahead >= 2) {
                return BlockStep.Result.DEFAULT
            }
        }

        if (paragraph != null &&
            paragraph.find(actualPrev) != null
        ) {
            return BlockStep.Result.DEFAULT
        }

        with(position) {
            val line = lineText
            if (line.isNotEmpty()) {
                // The new node starts after the constraint prefix, one character past the offset,
                // and runs to the remaining length.
                val itemStart = offset + 1
                val itemEnd = itemStart + constraints.charsEaten(line)
                val listEnd = remainingLength()

                processor.addNodes(listOf(LeafNode(itemEnd..listEnd, TokenTypes.CONTENT_LINE)))
            }
        }

        return BlockStep.Result.CANCEL
    }

    override fun defaultAction(): BlockStep.Closing {
        return BlockStep.Closing.DONE
    }

    override fun getActionTarget(): ElementType {
        return ElementTypes.CONTENT_BLOCK
    }
}
