/*
 * Saves the state of a suspended SymptomsViewModel.buildNewSymptomsLog call so that the call can
 * continue where it stopped. On each resumption, invokeSuspend stores the incoming result, flags
 * the label and re-enters that method with this object. The fields below keep the loop position,
 * the ids and the items across those re-entries.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed


import kotlin.coroutines.jvm.internal.ContinuationImpl
import java.time.LocalDateTime

class BuildNewSymptomsLogContinuation(
    val viewModel: SymptomsViewModel,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    /**
     * Raw value or failure from the latest resumption.
     */
    var result: Any? = null
    var label: Int = 0

    // State kept across suspension points of SymptomsViewModel.buildNewSymptomsLog
    var spilledViewModel: SymptomsViewModel? = null
    var results: Collection<*>? = null
    var iterator: Iterator<*>? = null
    var item: Any? = null
    var logId: Long? = null
    var timestamp: LocalDateTime? = null
    var entry: SymptomItem? = null
    var destination: Collection<*>? = null
    var firstId: Long = 0
    var secondId: Long = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        // The sign bit marks the label as set by a resumption; the lower bits keep the state
        // number.
        label = label or Integer.MIN_VALUE

        return viewModel.buildNewSymptomsLog(this)
    }
}
