package unnamed

interface ContextElement : CoroutineContext2.Element {
    /**
     * The companion Key lets ContextElement itself serve as its context key.
     */
    companion object Key : CoroutineContext2.Key<ContextElement>

    fun resolve(): Any?
}
