/*
 * Collects navigation commands and forwards each one to the host fragment's activity view model.
 * Open navigates, Replace navigates with replacing set to false, and Back pops the stack to the
 * destination.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ReviewEventCollector<T>(
    private val host: LogStepsFragment,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Every emitted value is cast to NavigationCommand, so a value of any other type throws.
        when (val event = value as NavigationCommand) {
            is NavigationCommand.Open -> {
                host.getActivityViewModel().navigate(event.destination, event.arguments)
            }

            is NavigationCommand.Replace -> {
                host.getActivityViewModel().navigateReplacing(event.destination, false, event.arguments)
            }

            is NavigationCommand.Back -> {
                host.getActivityViewModel().popBackStack(event.destination, event.inclusive)
            }
        }
    }
}
