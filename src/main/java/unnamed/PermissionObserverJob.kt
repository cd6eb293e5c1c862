/*
 * While the activity's lifecycle is at least minState, collects permission maps. For each map that
 * holds the post-notifications entry, it logs an analytics event with the repository's current
 * date and whether the permission was granted.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.garvavia.ui.main.MainActivity
import java.time.ZonedDateTime

class PermissionObserverJob(
    private val activity: MainActivity,
    private val minState: Lifecycle.State,
    private val permissionFlow: ItemsFlow<Map<UserPermission, Boolean>>,
    private val hostActivity: MainActivity
)
{
    suspend fun run() {
        // repeatOnLifecycle restarts collection each time the lifecycle reaches minState again and
        // cancels it when the lifecycle falls below, so no events are logged while stopped.
        activity.lifecycle.repeatOnLifecycle(minState) {
            permissionFlow.collect { map ->
                val viewModel = hostActivity.mainViewModel.value as MessageSyncViewModel

                if (
                    map.containsKey(UserPermission.PostNotifications)
                ) {
                    val isGranted =
                        map[UserPermission.PostNotifications] ?: false
                    val repository = viewModel.messageRepository

                    val date: ZonedDateTime = repository.appDateProvider.currentDateTime()
                    AnalyticsTracker.track(
                        repository.analyticsTracker,
                        "Notification permission pop up reply",
                        mapOf(
                            "date" to date,
                            "notifications_enabled" to isGranted
                        )
                    )
                }

            }
        }
    }
}
