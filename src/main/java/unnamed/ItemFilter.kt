package unnamed

/** Decides whether an item event is accepted. */
fun interface ItemFilter {
    /**
     * The event may be null; each implementation decides the answer for it.
     */
    fun accept(
        event: ItemEvent?
    ): Boolean
}
