/*
 * Coroutine body that passes the view model and a LoadActivitiesCoroutine to runSafely and ignores
 * its scope argument.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class InitializeStateCoroutine(
    private val viewModel: ActivitiesListViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runSafely(viewModel, LoadActivitiesCoroutine(viewModel))
    }
}
