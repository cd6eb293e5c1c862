/*
 * Suspending receiver for values of type T, delivered through emit.
 */
package unnamed

interface ValueCollector<T> {
    suspend fun emit(value: T)
}
