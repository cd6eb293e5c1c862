/*
 * Single-method contract that maps one double value to another double.
 */
package unnamed

interface DoubleMapper {
    fun applyAsDouble(value: Double): Double
}
