/*
 * Holds recent meal logs together with fetched and total log counts.
 */
package unnamed

import com.garvavia.common.meal.model.UpdateMealLog

data class RecentMealLogsData(
    val recents: List<UpdateMealLog>,
    val totalRecentLogsFetched: Int,
    val totalRecentLogs: Int,
)
