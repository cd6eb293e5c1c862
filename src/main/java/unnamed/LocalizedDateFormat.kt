package unnamed

import android.text.format.DateFormat
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Formats milliseconds since Unix epoch to a localized date-time string.
 *
 * Arguments:
 *   millis: milliseconds since 1970-01-01UTC
 *   skeleton: ICU skeleton, e.g. "yMMMMdjmm"
 *   locale: e.g. Locale("ru","RU")
 *   cache: caller-provided cache map
 */
fun formatDateTime(
    millis: Long,
    skeleton: String,
    locale: Locale,
    cache: LinkedHashMap<String, Any>,
): String {
    /*
     * cache key combines skeleton and locale
     */
    val cacheKey = "S:$skeleton${locale.toLanguageTag()}"
    // Map values are Any, so toString turns the cached pattern back into text. For example,
    // skeleton "yMMMMdjmm" with "en-US" gives the key "S:yMMMMdjmmen-US".
    val cachedPattern =
        cache.getOrPut(cacheKey) {
            DateFormat.getBestDateTimePattern(locale, skeleton)
        }.toString()

    // The same cache is handed on, so the formatter can store its own entries beside the patterns.
    return SimpleDateTimeFormatter.format(millis, cachedPattern, locale, cache)
}
