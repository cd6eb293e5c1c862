/*
 * Logs one analytics event that records whether a measurement consistency warning was ignored,
 * tagged with the measurement type that the analytics resolver returns.
 */
package unnamed

suspend fun trackMeasurementConsistencyWarningEvent(
    analytics: MeasurementAnalytics,
    measurement: MeasurementSeries,
    ignored: Boolean,
) {
    val measurementType = analytics.typeResolver.resolve(measurement)
    analytics.eventLogger.logEvent(
        "Measurement Consistency Warning",
        kotlin.collections.mapOf(
            kotlin.Pair("measurement_type", measurementType.type),
            kotlin.Pair("ignored", ignored),
        ),
    )
}
