package unnamed

import kotlin.coroutines.Continuation

interface HE<T> : Continuation<T> {

    fun B(cause: Throwable?): Boolean

    fun C(token: Any)

    /**
     * Here the value is untyped, unlike x, which requires a subtype of T.
     */
    fun s(value: Any?, onCancellation: ((Throwable, Any?, gW) -> Unit)?): kh

    fun <R : T> x(value: R, onCancellation: ((Throwable, R, gW) -> Unit)?)
}
