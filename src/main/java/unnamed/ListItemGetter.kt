package unnamed

import kotlin.jvm.internal.Lambda

// Reads the item at the index so an invalid index fails, then yields no value.
class Model(
    val kind: Int,
    val items: List<*>
) : Lambda<Any?>(1), (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // Both kinds do the same thing. An index outside the list throws from items.
        when (kind) {
            0 -> {
                items[index]
                return null
            }
            else -> {
                items[index]
                return null
            }
        }
    }
}

class ListItemGetter(
    private val items: List<GoalListItem>,
): (Int) -> Any? {
    // All items share one content type; the item is only looked up.
    override operator fun invoke(index: Int): Any? {
        // An index outside items still throws before null is returned.
        items[index]
        return null
    }
}
