/*
 * Every instance equals every other and hashes alike, and the Int constructor ignores its
 * argument.
 */
package unnamed

class EmptyState() {
    constructor(i: Int) : this()

    override fun equals(other: Any?): Boolean = other is EmptyState

    override fun hashCode(): Int = 1.hashCode()
}
