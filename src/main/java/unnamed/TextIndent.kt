/*
 * Holds first-line and remaining-line indents as Long text-unit values, both 0.sp by default.
 * Equality compares each value through TextUnitValues.isEqual rather than raw Long equality. The
 * hash is 31 × first + rest, and None is the all-zero indent.
 */
package unnamed

class TextIndent(
    val firstLine: Long = 0.sp,
    val restLine: Long = 0.sp
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextIndent) return false
        if (!TextUnitValues.isEqual(firstLine, other.firstLine)) return false
        if (!TextUnitValues.isEqual(restLine, other.restLine)) return false
        return true
    }

    override fun hashCode(): Int {
        val result = firstLine.hashCode() * 31
        return restLine.hashCode() + result
    }

    override fun toString(): String {
        return "TextIndent(firstLine=" + TextUnitValues.format(firstLine) + ", restLine=" + TextUnitValues.format(restLine) + ")"
    }

    companion object {
        val None = TextIndent(0.sp, 0.sp)
    }
}
