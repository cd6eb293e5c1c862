/*
 * Continuation frame for LogExplanationFragment.observeNavigation. u saves the resume result, sets
 * the sign bit of label to mark a resumption, and re-enters observeNavigation with the fragment,
 * null and itself, so the callee can pick up its saved state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.garvavia.ui.seriesMeasurementUI.LogExplanationFragment
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "com.garvavia.ui.seriesMeasurementUI.LogExplanationFragment",
    f = "LogExplanationFragment.kt",
    l = [98],
    m = "observeNavigation"
)
class ObserveNavigationContinuation6(
    @JvmField val fragment: LogExplanationFragment,
    continuation: iV?
) : iV(continuation) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun u(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return LogExplanationFragment.observeNavigation(fragment, null, this)
    }
}
