/*
 * Suspend lambda that collects the steps state of the given fragment and ignores the scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class LogWeightFragmentSuspendLambda(val viewModel: LogStepsFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.collectStepsState()
    }
}
