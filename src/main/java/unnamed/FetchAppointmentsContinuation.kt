/*
 * Saved state for resuming AppointmentFetcher.fetchAppointments: its fields keep that call's
 * locals across a suspension, and invokeSuspend stores the result and re-enters the call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class FetchAppointmentsContinuation(val owner: AppointmentFetcher, completion: ContinuationImpl?) : ContinuationImpl(completion) {
	var repository: AppointmentFetcher? = null
	var appointments: Collection<*>? = null
	var appointmentIterator: Iterator<*>? = null
	var mappedAppointments: Collection<*>? = null
	var isFetching = false
	var result: Any? = null
	var resultState = 0

	override fun invokeSuspend(result: Result<Any?>): Any? {
		this.result = result.value
		// the sign bit tells the suspend function that it is being resumed
		resultState = resultState or Int.MIN_VALUE
		// The call receives this continuation, so it continues from the fields above after the
		// flagged resumeState is seen.
		return owner.fetchAppointments(false, this)
	}
}
