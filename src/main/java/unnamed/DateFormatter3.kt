/*
 * Formats UTC millisecond timestamps as localized date strings through LocalizedDateFormat, with
 * both methods sharing one patternCache.
 */
package unnamed

import java.util.LinkedHashMap
import java.util.Locale

class DateFormatter3 : DateFormatter2 {
    @JvmField
    val patternCache = LinkedHashMap<String?, String?>()

    /**
     * A null timestamp returns null without formatting. When online, the pattern includes the
     * weekday and full month name; otherwise it uses an abbreviated month.
     */
    override fun formatDate(utcDateTime: Long?, locale: Locale, isOnline: Boolean): String? =
        utcDateTime?.let {
            LocalizedDateFormat.formatDateTime(
                utcTimeInMillis = it,
                pattern = if (isOnline) {
                    "yMMMMEEEEd"
                } else {
                    "yMMMd"
                },
                locale = locale,
                patternCache = patternCache
            )
        }

    override fun formatDateShort(utcDateTime: Long?, locale: Locale): String? =
        LocalizedDateFormat.formatDateTime(
            utcTimeInMillis = utcDateTime,
            pattern = "yMMMM",
            locale = locale,
            patternCache = patternCache
        )

    /**
     * Every instance compares equal to every other and returns a constant hash, whatever its cache
     * holds.
     */
    override fun equals(other: Any?): Boolean = other is DateFormatter3

    override fun hashCode(): Int = 436998964
}
