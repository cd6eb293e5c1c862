/*
 * Pairs a string resource id used as a title with an optional display value.
 */
package unnamed

import androidx.annotation.StringRes

data class DataSummaryItem(
    @StringRes val title: Int,
    val value: String?
)
