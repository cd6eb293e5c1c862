/*
 * Turns a token stream into emphasis nodes, plus ranges of plain token positions handed to
 * addDelegateRanges. An EMPH token is paired with the next EMPH token of the same length. A
 * matched pair becomes one node, and the cursor resumes after the closer. Every other token,
 * including an EMPH with no match, joins a run of consecutive indices, and each run becomes one
 * range.
 */
package unnamed

class TextDiffer : ParseTreeBuilder {
    override fun buildTree(nodes: MarkdownNodeList, ranges: List<IntRange>): ParseTreeBuilder.NodeCollector {
        val trees = ParseTreeBuilder.NodeCollector()
        val blMap = ArrayList<IntRange>()
        var skipRegions: TokenStream.Cursor = TokenStream.RangesCursor(nodes, ranges)
        // -239 marks that no text range has been started yet
        var lastCharPos = -239
        var textStart = -239
        emphasisOrLinkPosition@ while (skipRegions.type != null) {
            val delimiterPosition = skipRegions.index
            if (skipRegions.type == TokenKinds.EMPH) {
                var target = skipRegions.advance()
                val emphasisSize = skipRegions.length
                // Look for the closing delimiter of the same length
                while (target.type != null && (target.type != TokenKinds.EMPH || target.length != emphasisSize)) {
                    target = target.advance()
                }
                if (target.type != null) {
                    val emphasisEnd = target.index
                    // A one-character delimiter gives EMPH and any longer one gives STRONG. Either
                    // node spans from the opener to one past the closer's index.
                    if (skipRegions.length == 1) {
                        trees.nodes.add(
                            ParseTreeBuilder.RangeTypeNode(
                                delimiterPosition..emphasisEnd + 1,
                                ElementKinds.EMPH,
                            ),
                        )
                    } else {
                        trees.nodes.add(
                            ParseTreeBuilder.RangeTypeNode(
                                delimiterPosition..emphasisEnd + 1,
                                ElementKinds.STRONG,
                            ),
                        )
                    }
                    skipRegions = target.advance()
                    continue@emphasisOrLinkPosition
                }
            }
            // A gap starts a new run, so indices 3, 4, 5, 9 give 3..5 and 9..9. Tokens inside an
            // emphasis never update lastCharPos, so text after one starts a new run.
            if (lastCharPos + 1 != delimiterPosition) {
                if (textStart != -239) {
                    blMap.add(textStart..lastCharPos)
                }
                textStart = delimiterPosition
            }
            skipRegions = skipRegions.advance()
            lastCharPos = delimiterPosition
        }
        if (textStart != -239) {
            blMap.add(textStart..lastCharPos)
        }
        trees.addDelegateRanges(blMap)
        return trees
    }
}
