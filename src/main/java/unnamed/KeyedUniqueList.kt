/*
 * Checks that each ProgressItem has its own label and keeps the items in a list. Equality and
 * hashing use that list.
 */
package unnamed

class KeyedUniqueList(
    vararg progressItems: ProgressItem
) {
    val items: ArrayList<ProgressItem>

    init {
        // groupBy keeps labels in the order they first appear, so items ends up in input order. If
        // two items share a label, the constructor throws. For labels A, B, A, the exception names
        // A. No items gives an empty list.
        val labelGroups = progressItems.groupBy { item -> item.getLabel() }
        val validElements = ArrayList<ProgressItem>()

        labelGroups.forEach { (label, items) ->
            if (items.size != 1) {
                throw IllegalArgumentException(
                    "'$label' must be unique. Actual [ [${
                        items.joinToString()
                    }]"
                )
            }

            validElements.addAll(items)
        }

        items = ArrayList(validElements)

        // Walks the items up to the first enabled one; the position is not kept.
        for (item in items) {
            if (item.isEnabled()) {
                break
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyedUniqueList) return false

        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        return items.hashCode()
    }
}
