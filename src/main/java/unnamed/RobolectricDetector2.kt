/*
 * At class load, sets handle to a frame scheduler that does nothing, or to null.
 */
package unnamed

import android.os.Build
import java.util.Locale

object RobolectricDetector2 {

    @JvmField
    val handle: ChoreographerHandle?

    init {
        val fingerprint = Build.FINGERPRINT.lowercase(Locale.ROOT)
        // Only an exact match on the lowercased fingerprint gives the no-op scheduler. A
        // fingerprint that merely contains the word gives null.
        handle = if (fingerprint == "robolectric") {
            object : FrameCallbackScheduler {
                // Nothing is scheduled when running under Robolectric.
                override fun schedule(task: Callback3.Task) {}
            }
        } else {
            null
        }
    }
}
