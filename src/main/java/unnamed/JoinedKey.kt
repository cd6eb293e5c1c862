/*
 * Key that pairs an int with any value; two keys are equal when both parts are equal.
 */
package unnamed

import kotlin.jvm.internal.Intrinsics

class JoinedKey(
    val left: Int,
    val right: Any?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is JoinedKey) {
            return false
        }
        if (left != other.left) {
            return false
        }
        if (!Intrinsics.areEqual(right, other.right)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val leftHash = left.hashCode() * 31
        val right = this.right
        // Enums hash by ordinal, null by 0, and other values by hashCode; for example, left 2 with
        // a null right gives 62.
        return (if (right is Enum<*>) right.ordinal else right?.hashCode() ?: 0) + leftHash
    }

    override fun toString(): String {
        return "JoinedKey(left=$left, right=$right)"
    }
}
