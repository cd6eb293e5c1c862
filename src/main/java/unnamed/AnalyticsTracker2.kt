package unnamed

/**
 * Takes the analytics settings privately and declares no members of its own.
 */
internal class AnalyticsTracker2(
    private val analytics: AnalyticsSettings,
)
