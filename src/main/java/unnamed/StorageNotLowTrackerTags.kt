/*
 * Holds the WorkManager-prefixed log tag for the storage-not-low tracker.
 */
package unnamed

import androidx.work.Logger

object StorageNotLowTrackerTags {
    val TAG = Logger.tagWithPrefix("StorageNotLowTracker")
}
