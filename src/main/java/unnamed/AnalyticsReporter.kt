/*
 * Logs an event named by the old version, or an empty name when it is null, with the new version
 * as its only parameter.
 */
package unnamed

public class AnalyticsReporter(
    public val analytics: EventLogger2,
) {

    public fun trackRecommendedVersion(
        oldVersion: String?,
        newVersion: String?
    ): Unit = AnalyticsEvents.logEvent(
        analytics = analytics,
        name = oldVersion.orEmpty(),
        params = mapOf("recommended_version" to newVersion)
    )
}
