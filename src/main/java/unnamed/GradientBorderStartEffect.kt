/*
 * An effect body that launches a flag-toggling coroutine in a stored scope and returns at once.
 * The launched ToggleSequence sets firstFlag to false two seconds after launch. It sets secondFlag
 * to true three seconds after launch.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState

class GradientBorderStartEffect(
    private val scope: CoroutineScope,
    private val firstFlag: MutableState<Boolean>,
    private val secondFlag: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(launchScope: CoroutineScope) {
        // The sequence is launched in the stored scope, not launchScope, so it lives as long as
        // that scope does.
        scope.launch(block = ToggleSequence(firstFlag, secondFlag))
    }

    // Clears the first flag after two seconds and sets the second one a second later.
    class ToggleSequence(
        private val firstFlag: MutableState<Boolean>,
        private val secondFlag: MutableState<Boolean>,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(launchScope: CoroutineScope) {
            // delay is cancellable. If the scope is cancelled during a delay, the remaining flag
            // writes do not happen.
            delay(2000L)
            firstFlag.value = false
            delay(1000L)
            secondFlag.value = true
        }
    }
}
