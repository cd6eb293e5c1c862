/*
 * Suspension frame for FlowEmitters.invokeSafely: value holds the resumed result, failure a
 * Throwable and labelState the resume point. Only the completion constructor can be used.
 * invokeSuspend stores the result, sets the sign bit of labelState and calls invokeSafely with
 * three nulls and this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(f = "Emitters.kt", l = [212], m = "invokeSafely\$FlowKt__EmittersKt", c = "kotlinx.coroutines.flow.FlowKt__EmittersKt")
private class InvokeSafelyContinuation<T> : ContinuationImpl {
    var value: Result<Any?> = Result.success(null)
    var failure: Throwable? = null
    var labelState = 0

    // Unusable constructor: always throws.
    constructor() : super(null) {
        throw NullPointerException()
    }

    constructor(completion: Continuation<Any?>?) : super(completion)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.value = result
        this.labelState = labelState or Int.MIN_VALUE
        return FlowEmitters.invokeSafely(null, null, null, this)
    }
}
