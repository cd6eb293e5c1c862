/*
 * Orders habit goals with the given measurement comparator and uses completion state only to break
 * its ties.
 */
package unnamed

class SortedItemComparator(private val primary: MeasurementComparator) : Comparator<HabitGoal> {
    override fun compare(a: HabitGoal, b: HabitGoal): Int {
        val primaryComparison = primary.compare(a, b)
        if (primaryComparison != 0) return primaryComparison

        // A goal counts as unfinished only when it has scheduled info with isCompleted false, and
        // a missing scheduledGoalInfo counts as not unfinished.
        val unfinishedA = a.scheduledGoalInfo?.isCompleted == false
        val unfinishedB = b.scheduledGoalInfo?.isCompleted == false

        // false sorts before true, so among ties the unfinished goals come last.
        return unfinishedA.compareTo(unfinishedB)
    }
}
