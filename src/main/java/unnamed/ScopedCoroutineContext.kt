package unnamed

class ScopedCoroutineContext(
    val context: ScopeContext,
) : ContextProvider() {
    /**
     * Always returns the context passed at construction.
     */
    override val coroutineContext: ScopeContext
        get() = context
}
