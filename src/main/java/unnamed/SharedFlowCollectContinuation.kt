/*
 * Keeps the suspended state of SharedFlowImpl's collect between resumptions. The fields hold that
 * method's flow, collector, slot, job and last resume value, and each resumption re-enters
 * collect$suspendImpl with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed


import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.jvm.internal.ContinuationImpl
class SharedFlowCollectContinuation<T>(
    val shared: SharedFlowImpl<T>,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var continuation: SharedFlowImpl<*>? = null
    var collector: FlowCollector<*>? = null
    var base: SharedFlowSlot? = null
    var cause: Job? = null
    var result: Any? = null
    /**
     * self holds the state-machine label, not a reference; its sign bit is set below.
     */
    var self: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        // sign bit marks the continuation as resumed for the collect state machine
        self = self or Int.MIN_VALUE
        return SharedFlowImpl.`collect$suspendImpl`(shared, null, this)
    }
}
