/*
 * Wraps one MeasurementFormatter so it can be passed around as a value.
 */
package unnamed

class MeasurementFormatterHolder(
    val value: MeasurementFormatter
)
