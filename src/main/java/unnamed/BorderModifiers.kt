package unnamed

import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.ui.Modifier
import kotlin.math.max

/**
 * Draws a border around the layout.
 *
 * @param width The width of the border.
 * @param painter The brush to use for the border.
 * @param shape Definition of the shape of the border.
 */
fun Modifier.border(width: Float, painter: Gy, shape: SeriesFactory): Modifier {
    return then(
        BorderModifierNodeElement(
            width,
            painter,
            shape
        )
    )
}

/**
 * Subtracts [width] from both radii of [radius], clamping each of them at 0.
 */
fun shrinkSize(width: Float, radius: Long): Long {
    // Clamping stops a radius from going negative when the border is wider than it; for example,
    // radius 4 with width 6 gives 0.
    return TimeoutUtils.packFloats(
        max(0.0f, aW.b(radius) - width),
        max(0.0f, aW.c(radius) - width)
    )
}
