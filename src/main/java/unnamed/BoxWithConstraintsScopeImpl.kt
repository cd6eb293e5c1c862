/*
 * Wraps a density converter and one packed constraints Long behind two interfaces. The two Float
 * getters read one component of the constraints, convert it to dp, and fall back to positive
 * infinity when the matching Constraints check is false.
 */
package unnamed

internal class BoxWithConstraintsScopeImpl(
    val density: ListComposer,
    val constraints: Long
) : SizeSpec, LayoutScope {

    /**
     * Returns the packed constraints Long unchanged, not a value in milliseconds.
     */
    override fun getTimeoutMillis(): Long {
        return constraints
    }

    override fun getScale(): Float {
        // Constraints.d decides whether Constraints.h is converted through density; otherwise the
        // result is positive infinity.
        return if (Constraints.d(constraints)) {
            density.toDp(Constraints.h(constraints))
        } else Float.POSITIVE_INFINITY
    }

    override fun getAlpha(): Float {
        return if (Constraints.c(constraints)) {
            density.toDp(Constraints.g(constraints))
        } else Float.POSITIVE_INFINITY
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoxWithConstraintsScopeImpl) return false

        if (density != other.density) return false
        // Constraints are compared through Constraints.b rather than plain equality of the Long
        // values.
        if (!Constraints.b(constraints, other.constraints)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = density.hashCode()
        result = 31 * result + constraints.hashCode()
        return result
    }

    override fun toString(): String {
        // Constraints.l turns the packed constraints into readable text.
        return "BoxWithConstraintsScopeImpl(" +
                "density=$density, " +
                "constraints=${Constraints.l(constraints)}" +
                ")"
    }
}
