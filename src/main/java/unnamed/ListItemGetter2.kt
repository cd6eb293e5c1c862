/*
 * Looks up items at the index converted with toInt, whatever the mode, and returns null. An index
 * outside the list throws from List.get.
 */
package unnamed

class ListItemGetter2 : (Number) -> Any? {
    private val mode: Int
    private val items: List<Any?>

    constructor(mode: Int, items: List<Any?>) : super() {
        this.mode = mode
        this.items = items
    }

    override fun invoke(index: Number): Any? {
        if (mode != 0) {
            items.get(index.toInt())
            return null
        }
        items.get(index.toInt())
        return null
    }
}
