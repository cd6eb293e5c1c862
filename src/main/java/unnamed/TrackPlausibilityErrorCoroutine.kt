/*
 * Looks up the measurement's type in bodyRepository and sends a plausibility failure event
 * carrying that type and the error's type.
 */
package unnamed

suspend fun MeasurementAnalytics.TrackPlausibilityErrorCoroutine(
    measurement: SeriesType,
    plausibilityError: ValidationErrorType
) {
    val type = bodyRepository.get(measurement).type
    trackEvent(
        analytics,
        "Measurement Plausibility Failure",
        mapOf(
            "measurement_type" to type,
            "problem" to plausibilityError.type,
        )
    )
}
