package unnamed

import com.garvavia.goals.model.MeasurementType

/**
 * The first key of a habit's goal order (SortedItemComparator, DefaultFirstComparator, reversed):
 * a goal that measures something ranks above the habit's extra Personalised entry, which the list
 * therefore shows after the goals.
 */
class MeasurementComparator : Comparator<HabitGoal> {
    override fun compare(a: HabitGoal, b: HabitGoal): Int =
        (a.goal.measurementType != MeasurementType.Personalised).compareTo(b.goal.measurementType != MeasurementType.Personalised)
}
