package unnamed

/**
 * Complex number represented as a set of doubles.
 *
 * @property _real Real value
 * @property _imaginary Imaginary value
 */
data class ComplexDouble(var _real: Double, var _imaginary: Double)
