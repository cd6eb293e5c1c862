/*
 * Orders reminder times ascending by their time field, using natural ordering.
 */
package unnamed

class ReminderComparator : Comparator<ReminderTime> {
    override fun compare(a: ReminderTime, b: ReminderTime): Int {
        return compareValues(a.time, b.time)
    }
}
