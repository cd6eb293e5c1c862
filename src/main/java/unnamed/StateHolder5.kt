/*
 * Holds a single MeasurementFormatter as source and has no behaviour of its own.
 */
package unnamed

public class StateHolder5(
    val source: MeasurementFormatter
)
