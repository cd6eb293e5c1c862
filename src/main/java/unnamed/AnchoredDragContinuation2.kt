/*
 * Resumption frame for the suspending AnchoredDraggableState.anchoredDrag. invokeSuspend stores
 * the resumed value in pendingValue and sets the sign bit of label. It then calls anchoredDrag
 * again with null arguments and this frame as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class AnchoredDragContinuation2(
    private val state: AnchoredDraggableState<Any>,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var anchoredState: AnchoredDraggableState<*>? = null
    var pendingValue: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.pendingValue = result.raw
        this.label = label or Integer.MIN_VALUE
        return state.anchoredDrag(null, null, null, this)
    }
}
