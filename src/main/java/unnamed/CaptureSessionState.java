/*
 * Holds a read-only copy of capture configs and may only be built while the session state is
 * OPENED.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CaptureSessionState {
    public final List<CaptureConfig> captureConfigs;
    public final Object lock = new Object();

    public CaptureSessionState(SessionStateHolder stateManager, ArrayList configs) {
        boolean z = stateManager.state == SessionStateHolder.State.OPENED;
        // checkState receives the message and the OPENED test; the message includes the current
        // state to aid diagnosis.
        Preconditions2.checkState("CaptureSession state must be OPENED. Current state:" + stateManager.state, z);
        // The list is copied and then wrapped, so later changes to the caller's list are not seen
        // here and callers cannot modify this one.
        this.captureConfigs = Collections.unmodifiableList(new ArrayList<>(configs));
    }
}
