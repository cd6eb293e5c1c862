package unnamed

import org.intellij.markdown.parser.sequentialparsers.SequentialParser
import org.intellij.markdown.parser.sequentialparsers.TokensCache

/**
 * Result of one local parsing step: the iterator position reached, the parsed nodes
 * and the ranges still to be processed.
 */
data class LocalParsingResult(
    val iteratorPosition: TokensCache.Iterator,
    val parsedNodes: Collection<SequentialParser.Node>,
    val rangesToProcessFurther: Collection<List<IntRange>>
)
