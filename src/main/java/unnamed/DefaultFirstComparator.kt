package unnamed

class DefaultFirstComparator(val compositionWidgets: Comparator<HabitGoal>) : Comparator<HabitGoal> {
    override fun compare(a: HabitGoal, b: HabitGoal): Int {
        val delegateCompare = this.compositionWidgets.compare(a, b)
        return if (delegateCompare != 0) {
            delegateCompare
        } else {
            // Ties fall back to isCompleted. An entry whose schedule is null or not completed
            // sorts first.
            val isACompleted = a.scheduledGoalInfo?.isCompleted == true
            val isBCompleted = b.scheduledGoalInfo?.isCompleted == true
            isACompleted.compareTo(isBCompleted)
        }
    }
}
