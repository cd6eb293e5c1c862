/*
 * Turns an xy chromaticity into XYZ scaled so that Y is 1. A y of 0 gives infinite or NaN
 * components.
 */
package unnamed

data class WhitePoint(val x: Float, val y: Float) {
    fun toXyz(): FloatArray {
        return floatArrayOf(x / y, 1f, (1f - x - y) / y)
    }
}
