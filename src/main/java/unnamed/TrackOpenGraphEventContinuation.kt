/*
 * Sends an "Open Graph" analytics event for the progress screen, with the graph type taken from
 * the feature flag fetched for the metric.
 */
package unnamed

suspend fun ProgressScreenAnalytics.trackOpenGraphEvent(
        metric: MeasurementSeries
    ) {
    analytics.trackEvent(
        "Open Graph",
        mapOf(
            "graphPathway" to "progressScreen",
            "graphType" to featureFlags.fetchFlag(metric)
        )
    )
}
