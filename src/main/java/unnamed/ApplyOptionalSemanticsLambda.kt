/*
 * A semantics block as a function object: each call hands the receiver two ActionEntry values,
 * each wrapping an action built from the same viewModel and callbacks, and enabled picks which two
 * keys and actions are used.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class ApplyOptionalSemanticsLambda(
    private val enabled: Boolean,
    private val viewModel: ProgressState2,
    private val callbacks: ContextScope
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        if (enabled) {
            scope.d(LogActions.w, ActionEntry(null, LaunchIfReadyAction(viewModel, callbacks)))
            scope.d(LogActions.y, ActionEntry(null, Task(viewModel, 2, callbacks)))
        } else {
            scope.d(LogActions.x, ActionEntry(null, GoogleFitCheckAction(viewModel, callbacks)))
            scope.d(LogActions.z, ActionEntry(null, ConditionalLaunch(viewModel, callbacks)))
        }
    }
}
