/*
 * Formats nullable epoch-millisecond timestamps as locale-specific date text, in long and short
 * variants; results are nullable.
 */
package unnamed

import java.util.Locale

public interface DateFormatter2 {
    public fun formatDate(
        epochMillis: Long?,
        locale: Locale,
        useLongFormat: Boolean
    ): String?

    public fun formatDateShort(epochMillis: Long?, locale: Locale): String?
}
