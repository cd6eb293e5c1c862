/*
 * Forwards both duration queries to a FloatSpecAdapter built over a FloatTransformSpec of the same
 * bounds and interp. It reports maxCapacity as the interval count and minCapacity as the interval
 * length.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector

class BoundedEnumSource<V : AnimationVector>(
    private val minCapacity: Int,
    private val maxCapacity: Int,
    interp: FloatTransform
) : WeightedDurationProvider<V> {
    private val delegate = FloatSpecAdapter<V>(FloatTransformSpec(minCapacity, maxCapacity, interp))

    override fun getDuration(initialValue: Long, v1: V, v2: V, v3: V): V =
        delegate.getDuration(initialValue, v1, v2, v3)

    override fun getIntervalCount() = maxCapacity

    override fun getIntervalLength() = minCapacity

    override fun getDurationReversed(initialValue: Long, v1: V, v2: V, v3: V): V =
        delegate.getDurationReversed(initialValue, v1, v2, v3)
}
