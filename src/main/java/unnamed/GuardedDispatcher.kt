package unnamed

class GuardedDispatcher(
    private val mediator: SessionHolder,
    private val next: TransitionListener
) {
    // Forwards the transition only while this dispatcher is the pending one.
    fun dispatchIfActive(oldState: Callback, newState: Callback) {
        // Any transition that arrives after another dispatcher became pending is dropped silently.
        if (mediator.pending.get() == this) {
            next.onTransition(oldState, newState)
        }
    }
}
