/*
 * Acts as the identity ScopedContext with no elements: folding returns the initial value, lookups
 * give null, plus returns the other context, and minusKey returns itself.
 */
package unnamed

import java.io.Serializable

object EmptyContext : ScopedContext, Serializable {
    private const val serialVersionUID: Long = 0

    /**
     * Deserialization resolves to this singleton instance.
     */
    private fun readResolve(): Any = EmptyContext

    override fun <R> fold(initial: R, operation: (R, ScopedContext.Element) -> R): R = initial

    override fun <E : ScopedContext.Element> get(key: ScopedContext.Key<E>): E? = null

    override fun plus(context: ScopedContext): ScopedContext = context

    override fun minusKey(key: ScopedContext.Key<*>): ScopedContext = this

    override fun hashCode(): Int = 0

    override fun toString(): String = "EmptyCoroutineContext"
}
