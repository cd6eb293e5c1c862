/*
 * Wraps four optional ValueItem values with value-based equality and hashing. Two instances are
 * equal, and hash alike, when their items match position by position.
 */
package unnamed

/**
 * Four optional values that are compared and hashed together.
 */
class QuadValues(
    val first: ValueItem? = null,
    val second: ValueItem? = null,
    val third: ValueItem? = null,
    val fourth: ValueItem? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The check uses is, not an exact class match. An instance of a subclass therefore equals
        // a QuadValues whose four items match.
        if (other == null || other !is QuadValues) return false
        if (first != other.first) return false
        if (second != other.second) return false
        if (third != other.third) return false
        if (fourth != other.fourth) return false
        return true
    }

    override fun hashCode(): Int {
        // Each null contributes 0 and each step multiplies by 31, the scheme a data class uses. An
        // instance whose items are all null hashes to 0.
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        result = 31 * result + (third?.hashCode() ?: 0)
        result = 31 * result + (fourth?.hashCode() ?: 0)
        return result
    }
}
