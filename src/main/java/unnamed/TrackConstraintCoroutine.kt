/*
 * Bridges a shared constraint tracker to a channel-backed state. track registers a listener, sends
 * the current constraint status at once, then hands an unregister action to state.awaitClose. All
 * listener changes happen under the tracker's lock. The first listener reads the initial state and
 * starts tracking, and removing the last one stops tracking. Each tracker value is mapped to
 * NotMet with the controller's reason, or to Met.
 */
package unnamed

class TrackConstraintCoroutine(val controller: ConstraintTrackingController<Any?>) {
    
    suspend fun track(state: ListState<Any?>) {
        val constraintTracker = controller.tracker
        val constraintListener = ConstraintListener(
            controller = controller,
            state = state,
        )
        
        synchronized(constraintTracker.lock) {
            val isListenerAdded = constraintTracker.listeners.add(constraintListener)
            
            // A listener that is already registered (add returns false) gets no initial value and
            // does not start tracking.
            if (isListenerAdded) {
                // Only the first listener triggers readState and startTracking; later listeners
                // reuse the stored currentState.
                if (constraintTracker.listeners.size == 1) {
                    constraintTracker.currentState = constraintTracker.readState()
                    
                    Logger2.get().debug(TrackerLogging.TAG, "${constraintTracker.javaClass.simpleName}: initial state = ${constraintTracker.currentState}")
                    
                    constraintTracker.startTracking()
                }
                
                constraintListener.onConstraintChanged(constraintTracker.currentState)
            }
        }
        
        UnregisterListenerAction(controller, constraintListener).also {
            // The action runs through state.awaitClose, which undoes this registration.
            state.awaitClose(it)
        }
    }
    
    class UnregisterListenerAction(
        val controller: ConstraintTrackingController<Any?>,
        val listener: ConstraintListener,
    ) : () -> Unit {
        override fun invoke() {
            val tracker = controller.tracker
            synchronized(tracker.lock) {
                val wasRemoved = tracker.listeners.remove(listener)
                // Tracking stops only when this removal empties the listeners. Removing a listener
                // that is not registered changes nothing.
                if (wasRemoved && tracker.listeners.isEmpty()) {
                    tracker.stopTracking()
                }
            }
        }
    }
    
    class ConstraintListener(
        val controller: ConstraintTrackingController<Any?>,
        val state: ListState<Any?>,
    ) : TrackerListener<Any?> {
        override fun onConstraintChanged(value: Any?) {
            val newState: ConstraintStatus = if (controller.isConstrained(value)) {
                ConstraintStatus.NotMet(controller.reason())
            } else {
                ConstraintStatus.Met
            }
            // The trySend result is not checked, so a status the channel refuses is not delivered.
            state.channel().trySend(newState)
        }
    }
}
