package unnamed

import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs [block] and answers its result; a failure is handed to [onError] first. A cancellation is
 * not a failure: it is thrown on, so the coroutine still ends.
 */
suspend fun <T> runSuspendCatching(onError: (Throwable) -> Unit, block: suspend () -> T): Result<T> =
    try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        onError(e)
        Result.failure(e)
    }
