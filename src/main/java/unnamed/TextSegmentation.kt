/*
 * Node builder that, for paragraph, ATX content, setext content and cell element types, re-lexes
 * the text between start and end with a fresh Scanner. It splits the cached tokens into segments
 * at EOL tokens and runs a fixed chain of inline parsers over them. Each parser receives only the
 * ranges the previous parser returned as still to process. All parsed nodes, plus one node
 * spanning every index, are assembled by InlineTreeBuilder into a single tree. Other element types
 * go to the superclass.
 */
package unnamed

class TextSegmentation(val processor: TextProcessor) {

    inner class SegmentedText(text: String) : NodeBuilder(text) {
        override fun createNodes(type: ElementType, start: Int, end: Int): List<AstNode> {
            if (type == BlockElementTypes.PARAGRAPH || type == TokenTypes.ATX_CONTENT ||
                type == TokenTypes.SETEXT_CONTENT || type == ExtendedTokenTypes.CELL
            ) {
                val input = text as String
                val scanner = Scanner()
                val mutableSource = MutableReactiveSource(scanner)
                mutableSource.originalText = input
                mutableSource.bufferStart = start
                mutableSource.bufferEnd = end
                // Resets the scanner so lexing starts at start and stops at end, in lexical state
                // 0.
                scanner.buffer = input
                scanner.markedPos = start
                scanner.currentPos = start
                scanner.startRead = start
                scanner.atEof = false
                scanner.endRead = end
                scanner.lexicalState = 0
                // Reads the first token before the source advances, so the cache starts at the
                // first token.
                mutableSource.type = scanner.advance()
                mutableSource.tokenEnd = scanner.markedPos
                mutableSource.advance()
                val descriptor = TokenCache(mutableSource)
                // IntRange is inclusive, so indices runs up to tokens.size and targetIndex equals
                // the size.
                val indices = IntRange(0, descriptor.tokens.size)
                val newlineIndices = mutableListOf<IntRange>()
                val targetIndex = indices.last
                var segmentStart = 0
                var scanIndex = 0
                // Split the token range into segments separated by line-break tokens
                while (scanIndex < targetIndex) {
                    if (TokenCacheBase.Cursor(descriptor, scanIndex).getType() == TokenTypes.EOL) {
                        // Leading or consecutive EOL tokens create no empty segment. For example,
                        // tokens [a, EOL, b] give segments 0..0 and 2..3.
                        if (segmentStart < scanIndex) {
                            newlineIndices.add(IntRange(segmentStart, scanIndex - 1))
                        }
                        segmentStart = scanIndex + 1
                    }
                    scanIndex++
                }
                if (segmentStart < targetIndex) {
                    newlineIndices.add(IntRange(segmentStart, targetIndex))
                }
                // Starts with one group that holds every line segment.
                var acc: List<List<IntRange>> = mutableListOf(newlineIndices)
                val spans = mutableListOf<InlineParser.ParsedNode>()
                // Order matters, because each later parser sees only the ranges that earlier
                // parsers passed on.
                for (x in listOf<InlineParser>(
                    AutolinkInlineParser(listOf(TokenTypes.AUTOLINK, ExtendedTokenTypes.GFM_AUTOLINK)),
                    CodeSpanInlineParser(),
                    MathInlineParser(),
                    ImageLinkParser(),
                    DirectLinkParser(),
                    LinkReferenceParser(),
                    EmphasisParser(EmphasisDelimiterParser(), StrikethroughDelimiterParser())
                )) {
                    val newAcc = mutableListOf<List<IntRange>>()
                    for (item in acc) {
                        val result = x.parse(descriptor, item)
                        spans.addAll(result.nodes)
                        newAcc.addAll(result.rangesToProcess)
                    }
                    acc = newAcc
                }
                // The whole-range node carries the element type, alongside all spans collected
                // from the parsers.
                return listOf(
                    InlineTreeBuilder(NodeBuilder(input), descriptor)
                        .buildTree(spans + listOf(InlineParser.ParsedNode(indices, type)))
                )
            }
            return super.createNodes(type, start, end)
        }
    }
}
