/*
 * A pixel dimension gives its pixel count. Any other dimension gives MIN_VALUE for FILL and
 * MAX_VALUE for FIT.
 */
package unnamed

import coil.size.Scale

fun computeScaleFactor(dimension: Dimension4, scale: Scale): Float = when (dimension) {
    is Dimension4.Pixels -> dimension.px.toFloat()
    else -> when (scale) {
        Scale.FILL -> Float.MIN_VALUE
        Scale.FIT -> Float.MAX_VALUE
    }
}
