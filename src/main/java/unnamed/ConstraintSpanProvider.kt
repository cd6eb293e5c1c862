/*
 * Markdown marker processor that has a fixed list of block parsers and one ProcessorState, which
 * is built from the root constraints and the marker stack. Tokens at column -1 produce no blocks.
 * computeSpan adds a single node that covers a line's container prefix. The node's type is taken
 * from the last marker character in the constraints.
 */
package unnamed

open class ConstraintSpanProvider(nodeBuilder: NodeBuilder, constraintsBase: RootConstraints) : MarkerProcessor<MarkerProcessor.ProcessorState>(nodeBuilder, constraintsBase) {
    var processorState: MarkerProcessor.ProcessorState = MarkerProcessor.ProcessorState(constraintsBase, constraintsBase, markerStack)
    val blockParsers: List<MarkerBlockParser<MarkerProcessor.ProcessorState>> = listOf(
            CodeBlockParser(),
            HorizontalRuleParser(),
            CodeFenceParser(),
            SetextHeadingParser(),
            ConstraintResolver(),
            ListMarkerParser(),
            HeadingParser(),
            HtmlBlockParser(),
            LinkReferenceSuggestor()
    )

    override fun processToken(position: TextCursor.Position, nodeBuilder: NodeBuilder): List<MarkerBlock> {
        // A column of -1 returns an empty list without calling the base processor.
        if (position.column == -1) {
            return emptyList()
        }
        return super.processToken(position, nodeBuilder)
    }

    override fun getCurrentState(): MarkerProcessor.ProcessorState {
        return processorState
    }

    open fun computeSpan(position: TextCursor.Position, constraints: LineConstraints, nodeBuilder: NodeBuilder) {
        val type: ElementType
        // With no nested constraints, no node is added.
        if (constraints.depth() == 0) {
            return
        }
        val column = position.column
        val offset = position.offset
        // offset minus column moves the clamped column to an absolute offset. For example, offset
        // 40 with column 4 and a clamped position of 2 gives 38.
        var spanEnd = ConstraintsUtils.clampedPosition(constraints, position.lineText) + (offset - column)
        val limit = position.remainingLength()
        // spanEnd is capped at remainingLength, so the node cannot reach past that length.
        if (spanEnd >= limit) {
            spanEnd = limit
        }
        // '>' gives a block quote, '.' or ')' gives an ordered list, and anything else gives an
        // unordered list. An empty types list also gives an unordered list.
        val lastMarker = constraints.types().lastOrNull()
        if (lastMarker == '>') {
            type = MarkdownTypes.BLOCK_QUOTE
        } else if (lastMarker == '.' || lastMarker == ')') {
            type = MarkdownTypes.ORDERED_LIST
        } else {
            type = MarkdownTypes.UNORDERED_LIST
        }
        // The range offset..spanEnd is inclusive at both ends.
        nodeBuilder.addNodes(listOf(ParseTreeBuilder.RangeTypeNode(offset..spanEnd, type)))
    }
}
