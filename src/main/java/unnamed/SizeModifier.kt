/*
 * Maps any converter to a SwitchAnimationSpec built from size, ignoring the converter; equality
 * and hash use only size, so instances with equal size compare as equal.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector

class SizeModifier<T>(
    val size: Int = 0
) : StateMapper5<T> {
    override fun <V : AnimationVector> mapState(
        convert: TwoWayConverter<T, V>
    ): WeightedDurationProvider<V> {
        return SwitchAnimationSpec<V>(size)
    }

    override fun hashCode(): Int {
        return size
    }

    override fun equals(obj: Any?): Boolean {
        if (!(obj is SizeModifier<*>)) return false

        return obj.size == this.size
    }
}
