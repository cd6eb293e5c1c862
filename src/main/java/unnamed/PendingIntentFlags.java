package unnamed;

import android.os.Build;

/**
 * Holds a single flag value, worked out once at class load from the running SDK level.
 */
public final class PendingIntentFlags {
    // PendingIntent.FLAG_MUTABLE on API 31 and above, no flag before
    public static final int enableMutablePendingIntents = Build.VERSION.SDK_INT >= 31 ? 33554432 : 0;
}
