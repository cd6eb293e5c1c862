/*
 * Suspension state for NavigationFragment.observeActivityState: it holds the last result and the
 * state label, and on resumption re-enters that function with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed


import kotlin.coroutines.jvm.internal.DebugMetadata
@DebugMetadata(
    c = "com.garvavia.ui.medicationUi.LogMedicationFragment",
    f = "LogMedicationFragment.kt",
    l = [77],
    m = "observeActivityState"
)
internal class ObserveActivityStateContinuation4(
    private val fragment: NavigationFragment,
    completion: BaseContinuation?
) : BaseContinuation(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        // Setting the sign bit marks this state as a resumption for the re-entered call.
        this.label = this.label or Integer.MIN_VALUE
        return NavigationFragment.observeActivityState(fragment, this)
    }
}
