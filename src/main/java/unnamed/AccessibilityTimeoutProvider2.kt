/*
 * Adjusts a millisecond timeout to the user's accessibility setting through the platform
 * AccessibilityManager. adjustTime narrows the Long to Int for the platform call and widens the
 * answer back, guarding both ends of the Int range.
 */
package unnamed

import android.content.Context
import android.view.accessibility.AccessibilityManager

/**
 * Adjusts timeouts to the user's accessibility settings through the [AccessibilityManager].
 */
internal class AccessibilityTimeoutProvider2(context: Context) :
    TimeAdjuster {
    private val accessibilityManager: AccessibilityManager

    init {
        accessibilityManager = context.getSystemService("accessibility") as AccessibilityManager
    }

    override fun adjustTime(longTimeout: Boolean, timeMillis: Long): Long {
        // Values at or above Int.MAX_VALUE would not survive the Int conversion, so they pass
        // through untouched.
        if (timeMillis >= Int.MAX_VALUE) {
            return timeMillis
        }
        // Long timeouts add the controls flag to the icons and text flags that short timeouts use.
        val timeoutType = if (longTimeout) (AccessibilityManager.FLAG_CONTENT_CONTROLS
                or AccessibilityManager.FLAG_CONTENT_ICONS
                or AccessibilityManager.FLAG_CONTENT_TEXT) else (AccessibilityManager.FLAG_CONTENT_ICONS
                or AccessibilityManager.FLAG_CONTENT_TEXT)

        val result = AccessibilityCompat.Impl.getRecommendedTimeoutMillis(
            accessibilityManager, timeMillis.toInt(), timeoutType
        )

        // An Int.MAX_VALUE answer becomes Long.MAX_VALUE, so the largest value stays the largest
        // after widening.
        return if (result == Int.MAX_VALUE) Long.MAX_VALUE else result.toLong()
    }
}
