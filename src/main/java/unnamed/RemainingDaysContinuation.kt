/*
 * Continuation for RePrescriptionSuccessViewModel.getRemainingProgrammeEndDays. When the awaited
 * call resumes, it stores the raw result and calls the function again with itself, so the function
 * can continue from its saved label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(c = "com.garvavia.digaReprescription.ui.represcriptionSuccess.RePrescriptionSuccessViewModel", f = "RePrescriptionSuccessViewModel.kt", l = [104], m = "getRemainingProgrammeEndDays")
class RemainingDaysContinuation(
    @JvmField
    val viewModel: RePrescriptionSuccessViewModel,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField
    var viewModelRef: RePrescriptionSuccessViewModel? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The raw result is stored first so the re-entered function can read it.
        this.result = result.raw
        // The sign bit tells the suspending function that it is being resumed
        label = label or Int.MIN_VALUE
        return RePrescriptionSuccessViewModel.getRemainingProgrammeEndDays(viewModel, this)
    }
}
