/*
 * Declares a non-suspending sendEvent and a suspending awaitNext that returns Any?.
 */
package unnamed

interface SuspendableSink {
    fun sendEvent(event: Any?)

    suspend fun awaitNext(): Any?
}
