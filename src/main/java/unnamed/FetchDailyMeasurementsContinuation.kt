@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FetchDailyMeasurementsContinuation(
  @JvmField val repository: MeasurementRepositoryImplementation,
  continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
  /** State machine label; the sign bit marks a resumed call. */
  @JvmField var label: Int = 0

  /** Result passed to the latest resumption. */
  @JvmField var result: Any? = null

  /** Repository saved across suspension points. */
  @JvmField var repositoryCopy: MeasurementRepositoryImplementation? = null

  /**
   * Resuming runs fetchDailyMeasurements again with this object, which holds the saved label and
   * result.
   */
  override fun invokeSuspend(`$result`: Result<Any?>): Any? {
    this.result = `$result`.raw
    // The sign bit tells the call that this continuation is being resumed, not started.
    label = label or Int.MIN_VALUE
    return repository.fetchDailyMeasurements(null, null, this);
  }
}
