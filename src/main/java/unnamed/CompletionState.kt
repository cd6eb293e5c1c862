package unnamed

/**
 * Either [Completed] or [Incomplete].
 */
internal enum class CompletionState { Completed, Incomplete }
