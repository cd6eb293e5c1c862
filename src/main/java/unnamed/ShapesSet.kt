/*
 * Holds five shapes: extraSmall through large are fixed from TextStyles2, while extraLarge comes
 * from the constructor and defaults to TextStyles2.overlineStyle. equals, hashCode and toString
 * all cover the five values.
 */
package unnamed

class ShapesSet(extraLarge: RoundedShape = TextStyles2.overlineStyle) {
    val extraSmall: RoundedShape = TextStyles2.titleStyle
    val small: RoundedShape = TextStyles2.bodyStyle
    val medium: RoundedShape = TextStyles2.labelStyle
    val large: RoundedShape = TextStyles2.captionStyle
    /**
     * Stored as CornerShape although the parameter is a RoundedShape, so callers see the
     * CornerShape type.
     */
    val extraLarge: CornerShape = extraLarge

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShapesSet) return false
        if (extraSmall != other.extraSmall) return false
        if (small != other.small) return false
        if (medium != other.medium) return false
        if (large != other.large) return false
        if (extraLarge != other.extraLarge) return false
        return true
    }

    /**
     * Folds the five hashes with multiplier 31 in the same field order equals checks, wrapping on
     * Int overflow.
     */
    override fun hashCode(): Int {
        var result = extraSmall.hashCode()
        result = result * 31 + small.hashCode()
        result = result * 31 + medium.hashCode()
        result = result * 31 + large.hashCode()
        result = result * 31 + extraLarge.hashCode()
        return result
    }

    override fun toString(): String =
        "Shapes(extraSmall=$extraSmall, small=$small, medium=$medium, large=$large, extraLarge=$extraLarge)"
}
