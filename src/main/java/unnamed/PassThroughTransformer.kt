package unnamed

import kotlin.coroutines.Continuation

/**
 * Holds no state of its own; only the continuation goes to the base class.
 */
class PassThroughTransformer(continuation: Continuation<Any?>?) : pY1(continuation) {

  // Resumes with the received result unchanged, rethrowing it if it is a failure
  override fun u(result: Any?): Any? {
    ResultKt.throwOnFailure(result)
    return result
  }
}
