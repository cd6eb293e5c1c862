/*
 * Wraps a removed ListNode and prints it as "Removed[node]".
 */
package unnamed

class RemovedItem(@JvmField val removed: ListNode) {
    override fun toString(): String {
        return "Removed[" + this.removed + ']'.toString()
    }
}
