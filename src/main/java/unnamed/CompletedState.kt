/*
 * Immutable item data for a completed goal, with actionIcon defaulting to the chevron drawable.
 */
package unnamed

import com.garvavia.diga.R

data class Completed(
    val iconUrl: String,
    val title: String,
    val description: String,
    val goalId: Int,
    val scheduledGoalId: Long,
    val actionIcon: Int = R.drawable.icon_chevron_right,
    val achievementPercentage: Int,
    val shake: Boolean
)
