@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed


import kotlin.coroutines.jvm.internal.ContinuationImpl
class ObserveActivityStateContinuation(
    val fragment: LogWaistCircumferenceFragment,
    label_: ContinuationImpl?,
) : ContinuationImpl(label_) {

    var result: Any? = null

    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit marks a resumed call, so observeActivityState continues from label
        // instead of restarting.
        label = label or Int.MIN_VALUE
        return LogWaistCircumferenceFragment.observeActivityState(fragment, this)
    }
}
