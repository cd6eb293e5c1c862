/*
 * Pairs a target alpha with the animation spec used to reach it, compared and hashed by value.
 */
package unnamed

class Fade(val alpha: Float, val animationSpec: Container<Float>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fade) return false

        // compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Float.hashCode, so equal instances hash alike.
        if (alpha.compareTo(other.alpha) != 0) return false
        if (animationSpec != other.animationSpec) return false

        return true
    }

    override fun hashCode(): Int {
        var result = alpha.hashCode()
        result = 31 * result + animationSpec.hashCode()
        return result
    }

    override fun toString(): String {
        return "Fade(alpha=$alpha, animationSpec=$animationSpec)"
    }
}
