package unnamed

import kotlinx.coroutines.flow.FlowCollector

// Only NavigateBack is expected; it resets the session while the state is disabled.
class LogoutEventHandler<T>(
    val v: LogoutController,
) : FlowCollector {

    override suspend fun emit(value: Any?) {

        if (value !is NavigationEvent2.NavigateBack) {
            throw NoWhenBranchMatchedException()
        }

        // The reset runs between disable and enable; if it throws, the state stays disabled.
        v.enabledState.update(false)
        v.dependencies().session().reset()
        v.enabledState.update(true)
    }
}
