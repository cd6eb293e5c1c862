/*
 * Runs the form-state setup inside `viewModel.runSafely`, passing this receiver scope as the
 * scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.InitializeStateLambda(
    viewModel: LogBowelMovementViewModel,
) {
    viewModel.runSafely {
        DateTimeInitLambda(viewModel, this@InitializeStateLambda)
    }
}
