package unnamed

import com.garvavia.chatDetails.ui.ChatDetailsFragment

class NavigationEventHandler<T>(@JvmField val fragment: ChatDetailsFragment) : ValueCollector {
    override fun emit(value: Any?, continuation: CoroutineContinuation): Any? {
        // Only back events are handled. Any other NavigationEvent throws
        // NoWhenBranchMatchedException.
        if ((value as NavigationEvent) !is BackNavigationEvent) {
            throw NoWhenBranchMatchedException()
        }
        androidx.navigation.fragment.a.a(fragment).p()
        return Unit
    }
}
