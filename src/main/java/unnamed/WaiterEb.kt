/*
 * Wraps an ItemBinder; toString gives WaiterEB followed by the binder in parentheses.
 */
package unnamed

class WaiterEb(val waiter: ItemBinder) {
    override fun toString(): String {
        return "WaiterEB($waiter)"
    }
}
