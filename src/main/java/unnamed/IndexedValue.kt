/*
 * Pairs an index with a value using value equality. Two instances are equal when both their index
 * and their value are equal.
 */
package unnamed

class IndexedValue<T>(val index: Int, val value: T) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is IndexedValue<*>) {
            return false
        }
        if (index != other.index) {
            return false
        }
        if (value != other.value) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val result = index.hashCode() * 31
        // For example, index 2 with a value hash of 5 gives 2*31+5 = 67, and a null value adds 0.
        return result + (value?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "IndexedValue(index=" + index + ", value=" + value + ")"
    }
}
