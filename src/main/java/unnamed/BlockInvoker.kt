/*
 * Functional interface that invokes a block with an optional holder and continuation.
 */
package unnamed

fun interface BlockInvoker {
    fun invokeWith(holder: AndroidViewHolder?, block: Function0<*>?, continuation: BaseContinuation<*>?): Any?
}
