/*
 * Builds a draw callback from a cache scope. It computes a top-left offset from the scope, passing
 * half the smaller side of the scope's size, then registers a draw lambda that holds the fill
 * state, visibility, offset and a blend color filter over the stored color.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ColorFilterLambda(
    private val color: Long,
    private val filled: () -> Boolean,
    private val visible: Boolean,
) : Lambda<Any?>(1), Function1<CacheScope, Any?> {

    override fun invoke(scope: CacheScope): Any? {
        val topLeftOffset = RingGeometry.compute(scope, SizeUtils.minDimension(scope.params.size()) / 2f)
        return scope.onDraw(
            ColorFilterDrawLambda(
                filled,
                visible,
                topLeftOffset,
                BlendColorFilter(color, 5, BlendFilterFactory.create(color, 5))
            )
        )
    }
}
