/*
 * Interface for handling a value inside a coroutine, which may suspend while working.
 */
package unnamed

interface SuspendHandler<T> {
    suspend fun handle(value: T)
}
