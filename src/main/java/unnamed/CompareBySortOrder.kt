package unnamed

// Orders nodes by their sort order; a node without one counts as 0.
val compareBySortOrder: (SemanticsElement, SemanticsElement) -> Int = { first, second ->
    val key = SemanticsKeys.sortOrder
    val firstOrder = (first.config.props[key] ?: 0f) as Float
    val secondOrder = (second.config.props[key] ?: 0f) as Float
    firstOrder.compareTo(secondOrder)
}
