package unnamed

/**
 * analytics holds either a Gm0 or an EventLogger2, so readers must check the type before
 * using it.
 */
class AnalyticsProvider {
    @JvmField
    val analytics: Any

    constructor(analytics: Gm0, config: Th) {
        this.analytics = analytics
    }

    constructor(analytics: EventLogger2) {
        this.analytics = analytics
    }
}
