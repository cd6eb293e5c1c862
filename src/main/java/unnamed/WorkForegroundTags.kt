/*
 * Holds a WorkManager log tag prefixed by Logger.tagWithPrefix, built once.
 */
package unnamed

import androidx.work.Logger

internal object WorkForegroundTags {
    val TAG: String = Logger.tagWithPrefix("WorkForegroundRunnable")
}
