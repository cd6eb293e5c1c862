/*
 * Continuation for LogWaistCircumferenceFragment.observeNavigation: on resume it keeps the raw
 * result, sets label's top bit and calls observeNavigation again with owner, null and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed


import kotlin.coroutines.jvm.internal.ContinuationImpl
class ObserveNavigationContinuation3(val owner: LogWaistCircumferenceFragment, completion: ContinuationImpl?) : ContinuationImpl(completion) {
	var result: Any? = null
	var label = 0

	override fun invokeSuspend(result: Result<Any?>): Any? {
		this.result = result.raw
		label = label or Int.MIN_VALUE
		return LogWaistCircumferenceFragment.observeNavigation(owner, null, this)
	}
}
