/*
 * A list item for a completed goal; its action icon defaults to a right chevron.
 */
package unnamed

import com.garvavia.diga.R

data class CompletedItem(
    val iconUrl: String,
    val title: String?,
    val description: String,
    val goalId: Int,
    override val actionIcon: Int = R.drawable.icon_chevron_right,
    val scheduleId: Long,
) : ListItem()
