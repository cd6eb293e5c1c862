/*
 * Turns a callback future into a suspending call, and reads futures without giving up when the
 * thread is interrupted.
 */
package unnamed

import androidx.work.d
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

internal val TAG = Logger.tagWithPrefix("WorkerWrapper");

suspend fun <V> awaitResult(future: CallbackFuture<V>, worker: d): V {

    try {

        // A finished future is read at once, and ExecutionException is unwrapped so callers see
        // the underlying failure.
        if (future.isDone) {
            return future.getUninterruptibly()
        }

    } catch (e: ExecutionException) {
        throw e.cause!!
    }

    return suspendCancellableCoroutine { cont ->

        future.addListener({
            try {
                cont.resume(future.getUninterruptibly())
            } catch (e: ExecutionException) {
                cont.resumeWithException(e.cause ?: e)
            } catch (e: Throwable) {
                cont.resumeWithException(e)
            }
        }, EmptyCallback.INSTANCE)

        // Cancelling the waiting coroutine stops the worker.
        cont.invokeOnCancellation { worker.stop() }

    }

}

fun <V> Future<V>.getUninterruptibly(): V {

    var interrupted = false

    // An interrupt during get() is remembered and get() is retried. The thread's interrupt flag is
    // restored before returning or rethrowing, so callers still see the interrupt.
    while (true) {

        val value: V

        try {

            value = get()

        } catch (e: InterruptedException) {
            interrupted = true
            continue
        } catch (e: Throwable) {
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
            throw e
        }

        if (interrupted) {
            Thread.currentThread().interrupt()
        }

        return value

    }


}
