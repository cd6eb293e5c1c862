/*
 * Turns a flow of packed sizes into a flow of cache keys. collect wraps the downstream collector
 * in SizeMappingCollector and hands it to the upstream, which then converts each size and forwards
 * the result. One marker value becomes DefaultCacheKey.ORIGINAL, sizes with both sides at least
 * 0.5 become width and height dimensions, and all other sizes are dropped.
 */
package unnamed

import kotlin.math.roundToInt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SizeFlowMapper(val upstream: ValueFlowImpl<Size2>) : Flow<DefaultCacheKey> {
    override suspend fun collect(collector: FlowCollector<DefaultCacheKey>) {
        upstream.collect(SizeMappingCollector(collector))
    }

    class SizeMappingCollector(val downstream: FlowCollector<DefaultCacheKey>) : FlowCollector<Size2> {
        override suspend fun emit(value: Size2) {
            val packed = value.packedValue
            val size = if (packed == 9205357640488583168L) {
                // marker value that maps to the original size
                DefaultCacheKey.ORIGINAL
            } else if (Size2.width(packed) >= 0.5 && Size2.height(packed) >= 0.5) {
                val width = Size2.width(packed)
                // An infinite side becomes Unbounded, and a finite side rounds to the nearest int;
                // for example, 99.5 by 200.4 gives Fixed(100) by Fixed(200).
                val widthDimension: SizeDimension = if (!width.isInfinite() && !width.isNaN()) {
                    SizeDimension.Fixed(Size2.width(packed).roundToInt())
                } else {
                    SizeDimension.Unbounded
                }
                val height = Size2.height(packed)
                val heightDimension: SizeDimension = if (!height.isInfinite() && !height.isNaN()) {
                    SizeDimension.Fixed(Size2.height(packed).roundToInt())
                } else {
                    SizeDimension.Unbounded
                }
                DefaultCacheKey(widthDimension, heightDimension)
            } else {
                null
            }
            // Null results skip emit, so downstream can see fewer values than upstream.
            size?.let { downstream.emit(it) }
        }
    }
}
