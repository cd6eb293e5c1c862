/*
 * Waits 100 milliseconds, then sets the view model's ignoringEvents flag to true.
 */
package unnamed

import kotlinx.coroutines.delay

suspend fun ignoreMultipleEventsInvokeSuspend(viewModel: BaseViewModel<Any?>) {
	delay(100)
	viewModel.ignoringEvents = true
}
