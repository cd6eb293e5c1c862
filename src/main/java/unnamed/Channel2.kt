/*
 * Declares a channel's send side: closing, closure checks, two kinds of send and a close callback.
 */
package unnamed

import kotlin.coroutines.Continuation

interface Channel2<E> {
    fun close(cause: Throwable?): Boolean
    fun isClosedForSend(): Boolean
    fun trySend(element: E): Any?
    fun send(completion: Continuation<*>?, element: Any?): Any?
    fun invokeOnClose(function: CloseHandler?)
}
