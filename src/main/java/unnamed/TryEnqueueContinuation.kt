/*
 * Holds the state of a suspended tryEnqueue call on holderRef. Between resumptions, owner, holder,
 * mutex and savedArg keep that state. On each resume it stores the raw result, sets label's sign
 * bit and calls tryEnqueue again with 0, null and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.Continuation

class TryEnqueueContinuation(
  val holderRef: SingleRunner.Holder,
  completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
  var owner: at1? = null
  var holder: SingleRunner.Holder? = null
  var mutex: nV0? = null
  var savedArg = 0
  var result: Any? = null
  var label = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result.raw
    this.label = this.label or Integer.MIN_VALUE
    return holderRef.tryEnqueue(0, null, this)
  }
}
