/*
 * Holds the resumed result and the label for a suspended deleteMealLog call; resuming stores the
 * result, sets label's sign bit and calls deleteMealLog again, passing itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class DeleteMealLogContinuation(
    @JvmField val repository: MealLogRepositoryImplementation,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

  var result: Result<Any?> = Result.success(null)
  @JvmField
  var label: Int = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    label = label or Int.MIN_VALUE
    return repository.deleteMealLog(0L, this)
  }
}
