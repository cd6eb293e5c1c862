package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Extends Continuation with four more operations: B takes an optional cause and returns a Boolean,
 * C takes a token, and s and x take a value with an optional cancellation callback.
 */
interface HE<T> : Continuation<T> {

    fun B(cause: Throwable?): Boolean

    fun C(token: Any)

    fun s(value: Any?, onCancellation: ((Throwable, Any?, CoroutineContext) -> Unit)?): kh

    fun <R : T> x(value: R, onCancellation: ((Throwable, R, CoroutineContext) -> Unit)?)
}
