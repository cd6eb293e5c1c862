package unnamed

/**
 * Coroutine lambda used in [Flow.cachedIn].
 */
val cachedPagingStep: suspend (ChildStore, ChildStore) -> ChildStore = { first, second ->
    first.child.target.emit(null)
    second
}
