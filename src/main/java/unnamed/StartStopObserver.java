/*
 * Lifecycle observer that sets the target's isStarted flag to true on ON_START and false on
 * ON_STOP, and leaves it as is for every other event.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public final class StartStopObserver implements androidx.lifecycle.l {
    public final StartStopTarget owner;

    public StartStopObserver(StartStopTarget startStopTarget) {
        this.owner = startStopTarget;
    }

    @Override
    public final void g(LifecycleSource lifecycleSource, Lifecycle.Event event) {
        StartStopTarget target = this.owner;
        // A null target fails here, before any event is looked at.
        Checks.checkNotNull("this$0", target);
        if (event != Lifecycle.Event.ON_START) {
            if (event == Lifecycle.Event.ON_STOP) {
                target.isStarted = false;
                return;
            }
            return;
        }
        target.isStarted = true;
    }
}
