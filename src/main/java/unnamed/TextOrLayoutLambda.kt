/*
 * A three-argument lambda with two roles picked by mode. Mode 0 is composable content that draws
 * payload as text. Any other mode is a layout measure block: it sizes the child from the packed
 * size in a ContentHolder, clamped to the incoming constraints, then places it at its measured
 * size.
 */
package unnamed

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class TextOrLayoutLambda(private val mode: Int, private val payload: Any) : Lambda(3), (Any?, Any?, Any?) -> Any {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        return when (this.mode) {
            0 -> {
                val composer = p2 as Composer
                // A masked value of 16 means nothing changed. Only then, and only while the
                // composer is skipping, is the group skipped.
                if ((p3 as Number).toInt() and 0x11 != 16 || !composer.skipping) {
                    TextComposable(text = this.payload as String, composer = composer)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = (p3 as Constraints).value
                // Width in the high 32 bits, height in the low 32 bits.
                val packedSize = (this.payload as ContentHolder).packedSize
                // Example: packedSize of (300 shl 32) or 200 with a max width of 250 gives a width
                // of 250 and a height of 200, if the height range allows 200. Each side is clamped
                // on its own.
                val placeable = measurable.measure(Constraints.of(constraints, RangeUtils.coerceInInt((packedSize shr 32).toInt(), Constraints.minWidth(constraints), Constraints.maxWidth(constraints)), 0, RangeUtils.coerceInInt((packedSize and 0xFFFFFFFFL).toInt(), Constraints.minHeight(constraints), Constraints.maxHeight(constraints)), 0, 10))
                val width = placeable.width
                val height = placeable.height
                val placement = NodeUpdateLambda(placeable)
                // The layout reports no alignment lines and takes its size from the placeable.
                scope.layout(width, height, emptyMap(), placement)
            }
        }
    }
}
