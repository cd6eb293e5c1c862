package unnamed

import java.util.Comparator

/**
 * [Comparator] that orders [KeyedItem]s by [KeyedItem.x] in reversed
 * order, breaking ties by hash code.
 */
object SortKeyComparator : Comparator<Any> {
    override fun compare(left: Any, right: Any): Int {
        val first = left as KeyedItem
        val second = right as KeyedItem
        // Arguments are swapped to sort by x descending.
        val sortKeyComparison = second.x.compareTo(first.x)
        if (sortKeyComparison != 0) {
            return sortKeyComparison
        }

        // Distinct items with equal x and equal hash codes compare as equal.
        return first.hashCode().compareTo(second.hashCode())
    }
}
