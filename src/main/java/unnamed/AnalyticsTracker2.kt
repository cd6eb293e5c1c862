package unnamed

/**
 * The analytics the onboarding's summary reports to.
 */
class AnalyticsTracker2(
    @JvmField val analytics: EventLogger2,
)
