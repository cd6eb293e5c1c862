package unnamed

import kotlinx.coroutines.CoroutineScope

/** The backend's start-up service; the graph builds it on the authenticated client. */
interface StartupApi

/**
 * Runs each time the app comes to the foreground (BaseApplication.onResume). The first commit names
 * no call of the start-up service, so nothing is sent.
 */
class StartupSync(
    private val api: StartupApi,
    private val logger: TimberLogger,
    private val scope: CoroutineScope,
) : AppTracker {
    override fun track() {
        logger.logInfo("App in the foreground")
    }
}

/** The chat's data manager, built when the application first asks for it. */
class ChatDataTask(val dataManager: com.garvavia.chat.repository.DataManagerImpl) : AnalyticsService
