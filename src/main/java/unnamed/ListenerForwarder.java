/*
 * Forwards emitted states to one listener.
 */
package unnamed;

import java.util.function.Consumer;

/// Class used for forwarding states to the listener.
public final class ListenerForwarder implements Consumer {
    public final StateListener listener;

    public ListenerForwarder(StateListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Object o) {
        // The cast fails on anything that is not an EmittedState, and states that are not
        // DeliverableState are dropped without notice.
        EmittedState state = (EmittedState) o;
        if (state instanceof DeliverableState) {
            ((DeliverableState) state).deliverTo(listener);
        }
    }
}
