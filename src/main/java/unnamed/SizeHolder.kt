/*
 * Holds a BodyMetricsSource and a MeasurementFormatter together, adding no behaviour.
 */
package unnamed

class UnitSettingsHolder(
    val units: BodyMetricsSource,
    val repository: MeasurementFormatter,
)
