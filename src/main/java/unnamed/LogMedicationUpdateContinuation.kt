/*
 * A continuation used to resume the view model's updateExistingLog suspension. It stores the
 * delivered result and calls back into that method with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class LogMedicationUpdateContinuation(
    private val outer: LogMedicationViewModel,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    private var owner: LogMedicationViewModel? = null
    private var existingLog: UpdateMeasurement? = null
    private var result: Any? = null
    private var label = 0

    override fun invokeSuspend(input: Result<Any?>): Any? {
        this.result = input.raw
        label = label or Integer.MIN_VALUE
        // The method is re-entered with a null first argument.
        return outer.updateExistingLog(null, this)
    }
}
