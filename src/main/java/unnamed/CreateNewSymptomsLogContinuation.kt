@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed


import kotlinx.coroutines.channels.Channel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the state of createNewSymptomsLog between suspension points, including the view model and
 * a saved log.
 */
class CreateNewSymptomsLogContinuation(
  @JvmField val viewModel: SymptomsViewModel,
  continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
  /** State machine label; the sign bit marks a resumed call. */
  @JvmField var label: Int = 0

  /** Result passed to the latest resumption. */
  @JvmField var result: Any? = null

  /** View model saved across suspension points. */
  @JvmField var viewModelCopy: SymptomsViewModel? = null

  /** Value saved across suspension points. */
  @JvmField var logCopy: Channel<*>? = null

  override fun invokeSuspend(`$result`: Result<Any?>): Any? {
    this.result = `$result`.raw
    label = label or Int.MIN_VALUE
    // Resuming runs createNewSymptomsLog again with this object, which holds the saved label and
    // result.
    return viewModel.createNewSymptomsLog(this);
  }
}
