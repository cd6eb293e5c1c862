package unnamed

/**
 * Ignores the scope it receives; usable wherever such a callback is required.
 */
val EmptyCallback2: (CoroutineScope2) -> Unit = { }
