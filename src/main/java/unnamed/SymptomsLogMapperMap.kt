@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Saved state for a paused map call. Resuming re-enters map with this continuation instead of a
 * new input.
 */
class SymptomsLogMapperMap(val outer: SymptomsLogMapper, completion: ContinuationImpl?) : ContinuationImpl(completion) {
	var mapper: UiLogData? = null
	var input: Any? = null
	var label: Int = 0

	override fun invokeSuspend(result: Result<Any?>): Any? {
		input = result.value
		// the sign bit tells the suspend function that it is being resumed
		label = label or Int.MIN_VALUE
		return outer.map(null, this)
	}
}
