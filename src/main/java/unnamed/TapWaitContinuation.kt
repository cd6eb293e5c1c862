/*
 * Holds the state that waitForUpOrCancellation keeps across suspensions: pointer scope, event
 * pass, last result and step label.
 */
package unnamed

import kotlin.coroutines.Continuation

// Resumption state of TapGestureDetection.waitForUpOrCancellation
class TapWaitContinuation(completion: Continuation<Any?>?) : ResumableContinuation(completion) {
    var scope: PointerAwaitScope? = null
    var pass: EventPass? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        // Sets the sign bit of label, then re-enters waitForUpOrCancellation with null arguments
        // and this object as its continuation.
        label = label or Int.MIN_VALUE
        return TapGestureDetection.waitForUpOrCancellation(null, null, this)
    }
}
