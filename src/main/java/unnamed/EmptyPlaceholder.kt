/*
 * Marker type with no state, whose instances all compare equal and share one hash code.
 */
package unnamed

class EmptyPlaceholder {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmptyPlaceholder) return false
        return true
    }
    override fun hashCode(): Int = javaClass.hashCode()
}
