package unnamed

class FlagStateHolder(
    val state: GoalsPresenter,
) {
    /**
     * Read on every access, so it always reflects the presenter's current state.
     */
    val isActive: Boolean
        get() = state.isActive()
}
