package unnamed

interface ScopeCloseable : BaseScope {
    /**
     * Adds one no-argument callback on top of BaseScope.
     */
    fun onEvent()
}
