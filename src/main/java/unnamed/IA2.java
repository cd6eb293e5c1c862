/*
 * Keeps per-VelocityTracker state in a synchronized weak map, so an entry can be dropped once its
 * tracker is no longer strongly reachable. Also holds a static wrapper around getAxisVelocity.
 */
package unnamed;

import android.view.VelocityTracker;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class IA2 {
    public static final Map<VelocityTracker, VelocityTrackerState> velocityTrackerStates = Collections.synchronizedMap(new WeakHashMap());

    public static final class VelocityTrackerApi {
        public static float getAxisVelocity(VelocityTracker velocityTracker, int i) {
            return velocityTracker.getAxisVelocity(i);
        }
    }
}
