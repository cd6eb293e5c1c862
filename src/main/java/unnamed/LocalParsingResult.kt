package unnamed

import org.intellij.markdown.parser.sequentialparsers.SequentialParser as ParseTreeBuilder
import org.intellij.markdown.parser.sequentialparsers.TokensCache.Iterator as IteratorPosition

/**
 * Result of one local parsing step: the iterator position reached, the parsed nodes
 * and the ranges still to be processed.
 */
data class LocalParsingResult(
    val iteratorPosition: IteratorPosition,
    val parsedNodes: Collection<ParseTreeBuilder.Node>,
    val rangesToProcessFurther: Collection<List<IntRange>>
)
