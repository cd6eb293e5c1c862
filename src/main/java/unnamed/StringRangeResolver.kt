/*
 * Walks a token cursor over the nodes. An exclamation mark followed by a bracket becomes an IMAGE
 * node when an inline or a reference link parser accepts what follows it. All other token indices
 * are grouped into runs of consecutive indices, and these runs are added as ranges.
 */
package unnamed

class StringRangeResolver : ParseTreeBuilder {

    override fun buildTree(nodes: MarkdownNodeList, list: List<*>): ParseTreeBuilder.NodeCollector {
        val result = ParseTreeBuilder.NodeCollector()
        val ranges = ArrayList<IntRange>()
        var cursor: TokenStream.Cursor = TokenStream.RangeCursor(nodes, list)
        // -239 marks that no index has been seen yet.
        var lastIndex = -239
        var rangeStart = -239

        while (cursor.type() != null) {
            val isImageStart = cursor.type() == MarkdownTypes.EXCLAMATION_MARK
            val index = cursor.index
            if (isImageStart && cursor.nextType() == MarkdownTypes.LBRACKET) {
                // The inline parser is tried first. The reference parser runs only when the inline
                // parser returns null.
                var parsed: LocalParsingResult? = InlineLinkParser.instance.parse(cursor.advance())
                if (parsed == null) {
                    parsed = ReferenceLinkParser.instance.parse(cursor.advance())
                }
                if (parsed != null) {
                    val end = parsed.cursor
                    // The range runs from the index of the '!' to one past the index of the
                    // parser's end cursor.
                    val node = ParseTreeBuilder.RangeTypeNode(index..end.index + 1, InlineNodeTypes.IMAGE)
                    result.nodes.add(node)
                    result.addResult(parsed)
                    // lastIndex is not updated here. As a result, the first plain token after an
                    // image always starts a new range.
                    cursor = end.advance()
                    continue
                }
            }
            // A gap closes the current run. For example, indices 3, 4, 5, 9 give 3..5 here, and
            // 9..9 is added after the loop.
            if (lastIndex + 1 != index) {
                if (rangeStart != -239) {
                    ranges.add(rangeStart..lastIndex)
                }
                rangeStart = index
            }
            cursor = cursor.advance()
            lastIndex = index
        }
        // Closes the last open run. If no plain token was seen, no range is added.
        if (rangeStart != -239) {
            ranges.add(rangeStart..lastIndex)
        }
        result.addRanges(ranges)
        return result
    }
}
