package unnamed

// What the graph (AppModule) builds from the product settings (UserSettings).

/** Whether the graph builds the biometric SessionGuard. */
class SessionGuardConfig(@JvmField val enabled: Boolean)

class VitalLogsSync(val config: Any?)

class ScheduleConfig(
    val start: Any?,
    val end: Any?,
    val interval: Any?,
    val offset: Any?,
    val retries: Any?,
    val delay: Any?,
    val timeout: Any?,
    val window: Any?,
)
