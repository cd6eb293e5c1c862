/*
 * Builds a coroutine block that calls the fragment's handleContinue with the view model.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal fun weightLogSuccessAction(
    fragment: WeightLogSuccessFragment,
    viewModel: WeightLogSuccessViewModel
): suspend CoroutineScope.() -> Unit = {
    fragment.handleContinue(viewModel)
}
