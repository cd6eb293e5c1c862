/*
 * Rounds the provided float to the nearest integer and returns it as the x of an IntOffset whose y
 * is always zero.
 */
package unnamed

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.util.fastRoundToInt

class FloatOffsetLambda(val floatProvider: () -> Float) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset =
        with(density) { IntOffset(floatProvider().fastRoundToInt(), 0) }
}
