package unnamed

/**
 * The measurement screens' analytics (what their view models call SyncScheduler): a logged, edited
 * or deleted measurement and a value refused as implausible, each an event of the app's analytics
 * under the names and keys the tree's measurement trackers give them (TrackAddMeasurementCoroutine,
 * TrackPlausibilityErrorCoroutine). The series is named by its constant.
 */
class MeasurementAnalytics(val analytics: EventLogger2) : SyncScheduler {
    override fun logWithTag(series: MeasurementSeries, problem: ValidationErrorType) =
        trackEvent(analytics, "Measurement Plausibility Failure", mapOf("measurement_type" to series.name, "problem" to problem.type))

    override fun trackSeries(seriesId: Int, value: Long?, source: String?) {
        val properties = LinkedHashMap<String, Any?>()
        properties["measurementSeries"] = MeasurementSeries.getBySeriesId(seriesId).name
        value?.let { properties["measurement_value"] = it.toString() }
        properties["logging_route"] = source
        trackEvent(analytics, "Log Measurement", properties)
    }

    override fun trackEvent(name: String, seriesId: Int) =
        trackEvent(analytics, name, mapOf("measurementSeries" to MeasurementSeries.getBySeriesId(seriesId).name))
}
