/*
 * Holds four packed color values as Longs, with equality decided per component by Color.equals and
 * a hash built with a multiplier of 31.
 */
package unnamed

data class FourColorValues(
    val firstColor: Long,
    val secondColor: Long,
    val thirdColor: Long,
    val fourthColor: Long
) {
    /**
     * Compares each value through Color.equals rather than plain Long equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FourColorValues) return false

        if (!Color.equals(firstColor, other.firstColor)) return false
        if (!Color.equals(secondColor, other.secondColor)) return false
        if (!Color.equals(thirdColor, other.thirdColor)) return false
        if (!Color.equals(fourthColor, other.fourthColor)) return false

        return true
    }

    /**
     * Starts from the first hash times 31, folds in the second and third through Hashing.hash,
     * then adds the fourth hash unscaled.
     */
    override fun hashCode(): Int {
        var result = firstColor.hashCode() * 31
        result = Hashing.hash(secondColor, result, 31)
        result = Hashing.hash(thirdColor, result, 31)
        return fourthColor.hashCode() + result
    }
}
