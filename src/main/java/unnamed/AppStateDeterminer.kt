/*
 * Decides whether the app is safe to use by asking appStateProbe whether the device is rooted, and
 * exposes that verdict as a ResultSource. The state starts as NotDefined, so isEnabled stays false
 * until fetchData finishes with SafeToUse.
 */
package unnamed

class AppStateDeterminer(
    private val logger: TimberLogger,
    private val appStateProbe: AppStateProbe,
    appUpdateChecker: AppUpdateChecker,
) : ResultSource {
    private var appState: IntegrityStatus = IntegrityStatus.NotDefined

    override val isEnabled: Boolean
        get() = appState == IntegrityStatus.SafeToUse

    override val policy: IntegrityStatus
        get() = appState

    override suspend fun fetchData() {
        runCatching {
            logger.logInfo("Determining app state")

            // update requirement is currently always reported as false
            false
        }.onSuccess { isUpdateRequired ->
            // determine whether the device is rooted
            val isRooted = appStateProbe.check()

            // The root check comes first, so a rooted device reports DeviceRooted even when an
            // update is also required.
            appState = when {
                isRooted -> IntegrityStatus.DeviceRooted
                isUpdateRequired -> IntegrityStatus.UpdateRequired
                else -> IntegrityStatus.SafeToUse
            }
            logger.logInfo("App state determined as: $appState")
        }.onFailure { error ->
            logger.logError(error)

            appState = IntegrityStatus.NotDefined
        }
    }
}
