/*
 * Applies each emitted navigation command to the host's navigator, which is fetched per command
 * through requireNavigator. Navigate goes to a destination with arguments. PopUpTo pops the back
 * stack to its destination, passing false and the command's saveState. Open opens a destination
 * with options.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class StateEffectHandler<T>(val host: ComposeHostFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val command = value as NavigationCommand
        if (command is NavigationCommand.Navigate) {
            val navigator = host.requireNavigator()
            Navigator.navigate(navigator, command.destination, command.arguments, 2)
        } else if (command is NavigationCommand.PopUpTo) {
            val navigator = host.requireNavigator()
            navigator.popBackStack(command.destination, false, command.saveState)
        } else {
            // Any other command subtype throws NoWhenBranchMatchedException.
            if (command !is NavigationCommand.Open) {
                throw NoWhenBranchMatchedException()
            }
            val navigator = host.requireNavigator()
            navigator.open(command.destination, command.options)
        }
    }
}
