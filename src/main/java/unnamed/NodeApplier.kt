/*
 * Declares operations for inserting, moving, removing and clearing child nodes relative to a
 * current node.
 */
package unnamed

interface NodeApplier<N> {
    val current: N
    fun insertTopDown(index: Int, instance: N)
    fun down(node: N)
    fun move(from: Int, to: Int, count: Int)
    fun remove(index: Int, count: Int)
    fun clear()
    fun insertBottomUp(index: Int, instance: N)
}
