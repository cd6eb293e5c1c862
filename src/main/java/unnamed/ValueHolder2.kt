/*
 * Instances are equal when both are ValueHolder2 with equal values, whatever their subclass. The
 * hash code follows the value to stay consistent with equals.
 */
package unnamed

abstract class ValueHolder2(
    open val value: Any
) {
    init {
        LinkedHashMap<Any?, Any?>()
    }

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValueHolder2) return false
        if (value != other.value) return false
        return true
    }

    final override fun hashCode(): Int {
        return value.hashCode()
    }
}
