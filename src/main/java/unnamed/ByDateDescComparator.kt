/*
 * Orders meal entries newest first by comparing their zoned date-times in reverse order.
 */
package unnamed

class ByDateDescComparator : Comparator<MealEntry> {
    override fun compare(o1: MealEntry, o2: MealEntry): Int = compareValues(
        o2?.toZonedDateTime(),
        o1?.toZonedDateTime()
    )
}
