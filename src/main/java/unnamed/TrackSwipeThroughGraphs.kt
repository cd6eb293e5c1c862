/*
 * Sends one analytics event for a swipe through the progress graph carousel, recording the
 * destination graph type resolved from the series type, the graph index and the carousel size.
 */
package unnamed

class TrackSwipeThroughGraphs(private val progressAnalytics: AnalyticsDependencies2) {

    suspend operator fun invoke(seriesType: SeriesType, graphIndex: Int, carouselSize: Int) {
        progressAnalytics.analytics.track(
            "Swipe through progress graphs",
            mapOf<String, Any>(
                "destination_graph" to progressAnalytics.clock.resolve(seriesType).type,
                "graph_carousel_index" to graphIndex,
                "total_carousel_size" to carouselSize,
            )
        )
    }
}
