/*
 * Launches suspending work in the given scope and delivers its result on the given dispatcher.
 * call drops null results; safeCall also routes a thrown error to onError.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SuspendingCallbackWrapper(val scope: CoroutineScope, val context: CoroutineDispatcher) {

    fun <T> call(block: suspend () -> T?, callback: (T) -> Unit) {
        scope.launch {
            // block runs in the scope's own context, and only callback moves to the dispatcher; a
            // throw from block is not caught here.
            val result = block()
            result?.let {
                withContext(context) { callback(it) }
            }
        }
    }

    fun <T> safeCall(block: suspend () -> T, callback: (T) -> Unit, onError: (Throwable) -> Unit) {
        scope.launch {
            runCatching {
                block()
            }.onSuccess {
                withContext(context) { callback(it) }
            }.onFailure {
                withContext(context) { onError(it) }
            }
        }
    }
}
