/*
 * Callback that does nothing unless visibleState is true. When it is, the callback launches
 * PendingValueCoroutine in scope for a non-null pending value, runs onHidden if visibleState is
 * still true, and then sets visibleState to false.
 */
package unnamed


import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
class DisposableVisibilityCleanup(
    val scope: CoroutineScope,
    val visibleState: MutableState<Boolean>,
    val valueState: MutableState<PendingValue?>,
    val onHidden: ResetStateAction
) : ActionCallback2 {
    override fun invoke() {
        if (visibleState.value as Boolean) {
            val value = valueState.value as PendingValue?
            if (value != null) {
                launchWithDefaults(
                    scope,
                    null,
                    null,
                    PendingValueCoroutine(value, null),
                    3
                )
            }
            if (visibleState.value as Boolean) {
                onHidden.run()
            }
            visibleState.value = false
        }
    }
}
