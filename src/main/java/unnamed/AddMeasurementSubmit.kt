/*
 * Suspendable block that passes a measurement list and an optional success flag to
 * measurementRepository.addMeasurements and returns what that call yields. g builds a new instance
 * on the given completion and runs it from resumeState 0; state 1 is the resume after
 * addMeasurements suspends.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class AddMeasurementSubmit(
    @JvmField val viewModel: MeasurementViewModel,
    @JvmField val measurements: List<ChatMessageItem>,
    @JvmField val showSuccess: Boolean,
    completion: Continuation<in AddMeasurementSubmit>?
) : hl2(1, completion as Continuation<Any?>?), Function1<Any?, Any?> {
    @JvmField
    var resumeState = 0

    override fun g(arg: Any?): Any? {
        val completion = arg as Continuation<in AddMeasurementSubmit>
        return AddMeasurementSubmit(viewModel, measurements, showSuccess, completion).u(Unit)
    }

    override fun u(result: Any?): Any? {
        val suspended: Any = COROUTINE_SUSPENDED
        var outcome = result
        when (resumeState) {
            0 -> {
                ResultKt.throwOnFailure(outcome)

                val repository = viewModel.measurementRepository
                val list = measurements

                // The flag is only passed along for a single measurement
                val showPopup = if (list.size > 1) null else showSuccess

                // Set before the call so a resume continues in state 1, which returns the resumed
                // value unchanged.
                resumeState = 1
                outcome = repository.addMeasurements(showPopup, list, this)
                if (outcome === suspended) {
                    return suspended
                }
            }

            1 -> {
                ResultKt.throwOnFailure(outcome)
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        return outcome
    }
}
