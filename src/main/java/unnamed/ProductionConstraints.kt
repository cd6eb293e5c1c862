/*
 * A markdown block whose result is decided only at positions with column -1. There it counts
 * nesting levels and rejects at three or more levels, or when no node is found at that level.
 * Otherwise it accepts only if canFollow approves the last matching child. Every other position
 * makes computeResult throw, so isAtEnd, which is true exactly at column -1, must hold first.
 */
package unnamed

import org.intellij.markdown.MarkdownParsingException

class ProductionConstraints(
    constraints: ParseConstraints,
    lineLeaf: NodeBuilder.NodeScope
) : MarkdownBlock(constraints, lineLeaf) {
    override val actionTarget: LabelHolder3
        get() = MarkdownTypes.BLOCK

    override fun getDefaultAction(): ParseResult.Status {
        return ParseResult.Status.DONE
    }

    override fun shouldIterateDirectlyForActionTarget(): Boolean {
        return true
    }

    override fun isAtEnd(position: TextCursor.Position): Boolean {
        return position.column == -1
    }

    override fun computeSize(position: TextCursor.Position): Int {
        // Falls back to -1 when nextLineOffset yields null.
        return position.nextLineOffset() ?: -1
    }

    override fun computeResult(position: TextCursor.Position, currentConstraints: ParseConstraints): ParseResult.Kind {
        if (position.column == -1) {
            val nest = MarkdownListUtils.countLevels(position, this.constraints)
            // Nest counts of 0, 1 and 2 go on to the lookup; e.g. 3 rejects at once.
            if (nest >= 3) {
                return ParseResult.Kind.REJECT
            }

            // A null here means nothing was found at depth nest, which rejects the block.
            val nextPosition: TextCursor.Position? = MarkdownListUtils.findNodeAt(position, nest)
            if (nextPosition == null) {
                return ParseResult.Kind.REJECT
            }

            val end = findLastMatchingChild(nextPosition, this.constraints)
            return if (canFollow(end, this.constraints))
                ParseResult.Kind.ACCEPT
            else
                ParseResult.Kind.REJECT
        } else {
            // Any column other than -1 is treated as a parse error rather than a rejection.
            throw MarkdownParsingException("")
        }
    }
}
