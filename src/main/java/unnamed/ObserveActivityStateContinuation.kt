/*
 * Continuation frame for LogWaistCircumferenceFragment.observeActivityState: on resume it stores
 * the raw result, sets the sign bit of label and calls that function again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed


import kotlin.coroutines.jvm.internal.ContinuationImpl
class ObserveActivityStateContinuation(
    val fragment: LogWaistCircumferenceFragment,
    label_: ContinuationImpl?,
) : ContinuationImpl(label_) {

    var result: Any? = null

    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        label = label or Int.MIN_VALUE
        return LogWaistCircumferenceFragment.observeActivityState(fragment, this)
    }
}
