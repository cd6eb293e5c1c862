/*
 * Passes the fragment's view model to the fragment's own observeWaist method.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.waistCircumferenceCoroutine(fragment: LogWaistCircumferenceFragment) {
    val state: WaistEditViewModel = fragment.viewModel
    fragment.observeWaist(state)
}
