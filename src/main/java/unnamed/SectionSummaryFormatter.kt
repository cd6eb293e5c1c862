/*
 * Builds a ", "-joined summary within a 40-character budget and appends a locale-formatted " +N"
 * for the items left out.
 */
package unnamed

import java.util.HashSet

class SectionSummaryFormatter(
    val resources: PreferencesRepository,
    val localeProvider: LocaleContext
) {
    private val maxSummaryLength = 40

    fun formatTruncatedList(items: ArrayList<String>): String {
        var currentLength = 0
        val visibleItems = HashSet<Int>()
        var hiddenCount = 0

        for ((index, item) in items.withIndex()) {
            // Each item costs its length plus 2. Lengths 30, 20 and 5 give totals of 32 (kept), 52
            // (skipped) and 37 (kept), so the output shows the first and third items followed by "
            // +1".
            val newLength = currentLength + item.length + 2

            if (newLength < maxSummaryLength) {
                visibleItems.add(index)
                currentLength = newLength
            } else {
                hiddenCount++
            }
        }

        var result = items.filterIndexed { i, _ -> i in visibleItems }.joinToString(", ")
        if (hiddenCount > 0) {
            val hiddenDisplay = String.format(localeProvider.currentLocale(), " +%d", hiddenCount)
            result += hiddenDisplay
        }

        return result
    }
}
