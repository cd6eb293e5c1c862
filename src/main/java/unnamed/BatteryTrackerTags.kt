/*
 * Holds one log tag, built once through WorkManager's Logger tag helper.
 */
package unnamed

import androidx.work.Logger

object BatteryTrackerTags {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("BatteryChrgTracker")
}
