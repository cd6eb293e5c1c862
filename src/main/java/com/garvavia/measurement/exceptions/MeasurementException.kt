/*
 * Closed set of measurement failures: three singleton cases without a cause, NotConsistent
 * carrying the offending InvalidMeasurement, and Unknown wrapping an optional underlying
 * throwable.
 */
package com.garvavia.measurement.exceptions

import unnamed.InvalidMeasurement

sealed class MeasurementException(cause: Throwable? = null) : Exception(cause) {
    data object NotMultipleOf : MeasurementException()
    data object BelowMinimum : MeasurementException()
    data object AboveMaximum : MeasurementException()
    data class NotConsistent(val invalidMeasurement: InvalidMeasurement) : MeasurementException()

    class Unknown(e: Throwable? = null) : MeasurementException(e)
}
