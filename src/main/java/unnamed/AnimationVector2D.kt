/*
 * A two-component AnimationVector for Compose animations. Index 0 maps to v1 and index 1 maps to
 * v2. For any other index, get returns 0f and set does nothing.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector

internal class AnimationVector2D(v1: Float, v2: Float) : AnimationVector() {

    var v1: Float
    var v2: Float
    override val size: Int = 2

    init {
        this.v1 = v1
        this.v2 = v2
    }

    override fun get(index: Int) =
        when (index) {
            0 -> v1
            1 -> v2
            else -> 0f
        }

    override fun set(index: Int, value: Float) {
        if (index == 0) {
            v1 = value
        }
        if (index == 1) {
            v2 = value
        }
    }

    override fun reset() {
        v1 = 0f
        v2 = 0f
    }

    /**
     * This returns a new instance, so a caller can mutate it without changing this vector.
     */
    override fun newZeroVector(): AnimationVector = AnimationVector2D(0f, 0f)

    override fun equals(other: Any?): Boolean =
        other is AnimationVector2D && other.v1 == v1 && other.v2 == v2

    override fun hashCode(): Int =
        31 * v1.hashCode() + v2.hashCode()

    override fun toString(): String = "AnimationVector2D: v1 = $v1, v2 = $v2"
}
