@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed


import kotlin.coroutines.jvm.internal.ContinuationImpl
class ObserveNavigationContinuation3(val owner: LogWaistCircumferenceFragment, completion: ContinuationImpl?) : ContinuationImpl(completion) {
	var result: Any? = null
	var label = 0

	override fun invokeSuspend(result: Any?): Any? {
		this.result = result
		// The high bit of label flags a resumed call, so observeNavigation continues from saved
		// state.
		label = label or Int.MIN_VALUE
		return LogWaistCircumferenceFragment.observeNavigation(owner, null, this)
	}
}
