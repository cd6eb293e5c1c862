/*
 * Holds a BodyMetricsSource and a MeasurementFormatter together as read-only properties.
 */
package unnamed

class StateBundle(
    val session: BodyMetricsSource,
    val preferences: MeasurementFormatter,
)
