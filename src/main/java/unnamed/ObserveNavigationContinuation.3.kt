@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed


import kotlin.coroutines.jvm.internal.ContinuationImpl
import com.garvavia.settings.SettingsFragment

/** Continuation of the fragment's navigation observer; resuming re-enters it. */
class ObserveNavigationContinuation(
    @JvmField val fragment: SettingsFragment,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        // Setting the sign bit marks a resumption, so observeNavigation continues from the saved
        // label instead of starting over.
        label = label or Int.MIN_VALUE
        return SettingsFragment.observeNavigation(fragment, null, this)
    }
}
