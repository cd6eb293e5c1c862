package unnamed

/**
 * Retry callback for a failed composition load that never retries.
 */
val neverRetry: suspend (Int, Throwable) -> Boolean = { _, _ -> false }
