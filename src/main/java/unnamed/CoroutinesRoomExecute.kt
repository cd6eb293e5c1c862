package unnamed

import java.util.concurrent.Callable

/**
 * Runs [callable] and returns its result.
 */
internal class CoroutinesRoomExecute(private val callable: Callable<Any>) {
    /**
     * Calls callable directly in the calling coroutine, so any exception propagates to the caller.
     */
    suspend fun execute(): Any? {
        return callable.call()
    }
}
