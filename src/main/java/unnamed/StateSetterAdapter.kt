package unnamed

/** Hands each [StateUpdate] to the [StateOwner] as its pending update. */
internal class StateSetterAdapter(
    private val setter: StateOwner,
) : StateSetter {
    /**
     * Each call overwrites the previous pending update, so an update that was never read is lost.
     */
    override fun set(update: StateUpdate) {
        setter.pendingUpdate = update
    }
}
