package unnamed

/**
 * A context made of [Element]s that are looked up by their [Key].
 */
interface ScopedContext {

    /**
     * Returns null when no element with this key is present.
     */
    operator fun <E : Element> get(key: Key<E>): E?

    fun <R> fold(initial: R, operation: (R, Element) -> R): R

    operator fun plus(context: ScopedContext): ScopedContext

    fun minusKey(key: Key<*>): ScopedContext

    interface Element : ScopedContext {
        val key: Key<*>

        /**
         * Unchecked cast: matching this element's key means this is the E that key names.
         */
        @Suppress("UNCHECKED_CAST")
        override operator fun <E : Element> get(key: Key<E>): E? =
            if (this.key == key) this as E
            else null

        /**
         * Removing this element's own key leaves an empty context; any other key leaves it
         * unchanged.
         */
        override fun minusKey(key: Key<*>): ScopedContext =
            if (this.key == key) EmptyContext
            else this

        /**
         * Creates a context with the specified [context] added to this element.
         * An empty [context] leaves this element as it is.
         */
        override operator fun plus(context: ScopedContext): ScopedContext =
            if (context === EmptyContext) this
            else context.fold(this, ContextCombiner.instance)
    }

    interface Key<E : Element>
}
