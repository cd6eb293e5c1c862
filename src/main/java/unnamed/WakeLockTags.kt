package unnamed

import android.os.PowerManager

import java.util.WeakHashMap

/**
 * An entry disappears once its wake lock is garbage collected, and its tag goes with it.
 */
internal object WakeLockTags {
    // Tag of each wake lock; the locks are held weakly.
    val wakeLockTags = WeakHashMap<PowerManager.WakeLock, String>()
}
