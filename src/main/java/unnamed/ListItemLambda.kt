/*
 * Indexes into items, which throws when out of range, and always returns null.
 */
package unnamed

class ListItemLambda(val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
