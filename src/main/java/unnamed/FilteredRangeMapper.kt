/*
 * Walks the token stream once with a TreeCursor and fills a NodeCollector. A START_MARKER whose
 * next type is in allowedTypes is skipped forward to the following END_MARKER and becomes one
 * SPAN_TYPE node; every other token, including markers of other types, is merged into runs of
 * consecutive indices that are passed to addRanges at the end.
 */
package unnamed

internal class FilteredRangeMapper(private val allowedTypes: List<LabelHolder3>) : ParseTreeBuilder {
    override fun buildTree(tokens: MarkdownNodeList, source: List<String>): NodeCollector {
        val tree = NodeCollector()
        val ranges: MutableList<IntRange> = ArrayList()
        var cursor = TreeCursor(tokens, source)
        // -239 marks that no run is open yet; the checks below compare against it.
        var currentFormatStart = -239
        var currentFormatEnd = -239
        while (cursor.type != null) {
            val sourceRange = cursor.index
            if (cursor.type == MarkdownTags.START_MARKER) {
                val tagType = cursor.peekType()
                if (tagType != null && tagType in allowedTypes) {
                    // Without an END_MARKER the cursor runs to the end, no node is added, and the
                    // skipped tokens join no run.
                    while (cursor.type != MarkdownTags.END_MARKER && cursor.type != null) {
                        cursor = cursor.advance()
                    }
                    if (cursor.type == MarkdownTags.END_MARKER) {
                        // The range starts at the start marker's index and ends one past the end
                        // marker's index.
                        val nestedRange = RangeTypeNode(
                            IntRange(
                                start = sourceRange,
                                endInclusive = cursor.index + 1
                            ),
                            WeightFormatter.SPAN_TYPE
                        )
                        tree.nodes.add(nestedRange)
                    }
                    cursor = cursor.advance()
                    continue
                }
            }
            // Example: indices 3, 4, 5, 8 give run 3..5, stored when 8 arrives, and a new run
            // starting at 8.
            if ((currentFormatEnd + 1) != sourceRange) {
                if (currentFormatStart != -239) {
                    ranges.add(IntRange(start = currentFormatStart, endInclusive = currentFormatEnd))
                }
                currentFormatStart = sourceRange
            }
            currentFormatEnd = sourceRange
            cursor = cursor.advance()
        }
        // Stores the run still open when the tokens end.
        if (currentFormatStart != -239) ranges.add(IntRange(start = currentFormatStart, endInclusive = currentFormatEnd))
        tree.addRanges(ranges)
        return tree
    }
}
