package unnamed

/**
 * Holds the session and preferences together and has no behaviour of its own.
 */
internal class StateBundle(
    val session: BodyMetricsSource,
    val preferences: MeasurementFormatter,
)
