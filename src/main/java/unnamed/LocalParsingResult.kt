package unnamed

/**
 * Result of one local parsing step: the iterator position reached, the parsed nodes
 * and the ranges still to be processed.
 */
data class LocalParsingResult(
    val iteratorPosition: IteratorPosition,
    val parsedNodes: Collection<ParseTreeBuilder.RangeTypeNode>,
    val rangesToProcessFurther: Collection<List<IntRange>>
)
