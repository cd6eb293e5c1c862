/*
 * Static pass-throughs to ViewConfiguration's fling velocity limits for a given input device id,
 * motion axis and input source; each returns the scaled value unchanged.
 */
package unnamed;

import android.view.ViewConfiguration;

public final class FlingVelocityCompat {
    public static int maxFlingVelocity(ViewConfiguration viewConfiguration, int inputDeviceId, int axis, int source) {
        return viewConfiguration.getScaledMaximumFlingVelocity(inputDeviceId, axis, source);
    }

    public static int minFlingVelocity(ViewConfiguration viewConfiguration, int inputDeviceId, int axis, int source) {
        return viewConfiguration.getScaledMinimumFlingVelocity(inputDeviceId, axis, source);
    }
}
