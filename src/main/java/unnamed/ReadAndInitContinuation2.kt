/*
 * Holds the suspended state of readAndInitOrPropagateAndThrowFailure; each resume stores the
 * result and re-enters that function with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ReadAndInitContinuation2(
    private val bd: SingleProcessDataStore<Any?>,
    p1: Continuation<Any?>?
) : ContinuationImpl(p1) {
    public var result: Any? = null
    public var label: Int = 0
    public var owner: SingleProcessDataStore<Any?>? = null

    override fun invokeSuspend(output: Result<Any?>): Any? {
        this.result = output.raw
        val label: Int = this.label
        // Setting the sign bit marks a resume, so the re-entered function reuses this frame rather
        // than starting anew.
        this.label = label or Int.MIN_VALUE
        return bd.readAndInitOrPropagateAndThrowFailure(this)
    }
}
