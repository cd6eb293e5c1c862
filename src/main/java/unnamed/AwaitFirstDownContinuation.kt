/*
 * Continuation frame for awaitFirstDown that keeps its pointer scope, input, consumed flag and
 * label across suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed


import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
class AwaitFirstDownContinuation(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var pointerScope: AwaitScope? = null
    var pointerInput: PointerPass? = null
    var consumed: Boolean = false
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        // Setting the top bit of label flags that this frame is being resumed; awaitFirstDown then
        // gets only this frame and no other arguments.
        this.label = label or Int.MIN_VALUE
        return awaitFirstDown(null, false, null, this)
    }

    constructor() : this(null) {
        throw NullPointerException()
    }
}
