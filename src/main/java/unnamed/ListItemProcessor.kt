/*
 * Builds AST nodes from a cached token list. processEvent turns the tokens from lastPosition up to
 * an event's position into leaf wrappers. processChildren builds a node for an event's range by
 * interleaving its existing child nodes with leaf nodes for the tokens around and between them.
 * lastPosition is state shared across calls, so an event whose position is not beyond it adds
 * nothing.
 */
package unnamed

import java.util.ArrayList
import org.intellij.markdown.MarkdownParsingException

/**
 * Builds nodes from the cached tokens, turning the raw tokens between events into leaf nodes.
 */
public class ListItemProcessor(pos: NodeFactory, val tokens: MarkdownNodeList) : AstTreeBuilder(pos) {
    /**
     * -1 means no event has been seen yet; the first event sets it to its own position, so no
     * leaves are made for tokens before that event.
     */
    var lastPosition = -1

    public override fun processEvent(event: AstTreeBuilder.Event, subList: MutableList<AstTreeBuilder.NodeWrapper>?) {
        if (lastPosition == -1) {
            lastPosition = event.position
        }
        while (lastPosition < event.position) {
            val cur = TokenSequence.NodeCursor(tokens, lastPosition)

            // A cursor with no current token means the position ran past the tokens, which fails
            // parsing.
            if (cur.current == null) {
                throw MarkdownParsingException("", null)
            }

            for (newType in nodeFactory.splitLines(cur.current!!, cur.at(0).position, cur.at(0).end)) {
                // Each split piece spans just this one token; a null subList drops the pieces, but
                // the position still advances.
                subList?.add(AstTreeBuilder.NodeWrapper(newType, cur.position, cur.position + 1))
            }
            ++lastPosition
        }
    }

    public override fun processChildren(
        pos: AstTreeBuilder.Event, currentNodeChildren: MutableList<AstTreeBuilder.NodeWrapper>,
        copyFirst: Boolean,
    ): AstTreeBuilder.NodeWrapper {
        val range = pos.range
        val rangeRenderList = range.range
        val children = ArrayList<Node>(currentNodeChildren.size)

        val startOfRange = rangeRenderList.first
        // With step -1 and depth -1 this walks back from the range start while earlier tokens
        // exist, then adds leaves for those earlier tokens in forward order, leaving out the start
        // token itself.
        if (copyFirst) {
            addNestedRange(tokens, children, startOfRange, -1, -1)
        }

        // For each pair of neighbouring children, leaves are added for the tokens after the
        // earlier child up to the next child's first token, farthest first. For example, if that
        // child ends at 5 and token 7 has the next child's position, the leaves are token 6 then
        // token 5.
        for (index in 1 until currentNodeChildren.size) {
            val prevChild = currentNodeChildren[index - 1]
            val nextChild = currentNodeChildren[index]
            children.add(prevChild.node)
            addNestedRange(
                tokens, children,
                prevChild.end - 1, 1, TokenSequence.NodeCursor(tokens, nextChild.start).at(0).position
            )
        }

        // The loop adds only earlier children, so the last one is appended here; with no children,
        // no child nodes are added.
        if (currentNodeChildren.isNotEmpty()) {
            children.add(currentNodeChildren.last().node)
        }

        val endOfRange = rangeRenderList.last
        // Adds trailing tokens from endOfRange - 1 onward until the token whose position is at
        // endOfRange.
        if (copyFirst) {
            addNestedRange(tokens, children, endOfRange - 1, 1, TokenSequence.NodeCursor(tokens, endOfRange).at(0).position)
        }
        val node = nodeFactory.buildTree(range.type, children)
        return AstTreeBuilder.NodeWrapper(node, startOfRange, endOfRange)
    }

    // Steps from startOfRange by initialIndex until the tokens end or depth is reached,
    // then adds the leaf nodes of the passed tokens while stepping back.
    fun addNestedRange(
        tokens: MarkdownNodeList,
        children: ArrayList<Node>,
        startOfRange: Int, initialIndex: Int, depth: Int,
    ) {
        val nodeCursor = TokenSequence.NodeCursor(tokens, startOfRange)
        var index = 0
        // Stops once the next step has no node or reaches the depth position; if the first step
        // already stops, index stays 0 and nothing is added.
        while (nodeCursor.at(index + initialIndex).node != null && nodeCursor.at(index + initialIndex).position != depth) {
            index = index + initialIndex
        }
        while (index != 0) {
            val node = nodeCursor.at(index).node!!
            children.addAll(nodeFactory.splitLines(node, nodeCursor.at(index).position,
                nodeCursor.at(index + 1).position))
            index -= initialIndex
        }
    }
}
