/*
 * Flow adapter that turns each LayoutConstraints value from the source into an ImageSize. A
 * bounded axis becomes Pixels of its maximum, and an unbounded axis becomes Undefined. For
 * example, a bounded maximum width of 300 with an unbounded height gives ImageSize(Pixels(300),
 * Undefined). Collection runs in the collector's coroutine, one value at a time.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SizeFlow(
    private val source: Flow<LayoutConstraints>,
) : Flow<ImageSize> {
    override suspend fun collect(collector: FlowCollector<ImageSize>) {
        source.collect(
            object : FlowCollector<LayoutConstraints> {
                override suspend fun emit(value: LayoutConstraints) {
                    SizeDefaults.DEFAULT
                    // Constraints without any room map to no size at all.
                    val size = if (value.isZero) {
                        null
                    } else {
                        val width = if (value.hasBoundedWidth) {
                            SizeDimension.Pixels(value.maxWidth)
                        } else {
                            SizeDimension.Undefined
                        }
                        val height = if (value.hasBoundedHeight) {
                            SizeDimension.Pixels(value.maxHeight)
                        } else {
                            SizeDimension.Undefined
                        }
                        ImageSize(width, height)
                    }

                    // Zero constraints are dropped here rather than emitted, so downstream
                    // collectors never receive null and may see fewer values than the source
                    // produced.
                    if (size != null) {
                        collector.emit(size)
                    }
                }
            }
        )
    }
}
