/*
 * Callback that reports whether a ProgressState2 can advance and, if so, starts the advance in a
 * new coroutine on the scope, returning true before it completes.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ConditionalLaunch(
    private val condition: ProgressState2,
    private val scope: CoroutineScope
) : Function0<Boolean> {
    override operator fun invoke(): Boolean {
        val scope = this.scope
        val second = this.condition
        return if (second.canAdvance()) {
            scope.launch {
                second.advance()
            }
            true
        } else {
            false
        }
    }
}
