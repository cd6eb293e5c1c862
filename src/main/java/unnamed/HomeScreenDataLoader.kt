/*
 * Builds a per-day map of meals for an inclusive date range. Daily logs, meal logs and scheduled
 * goals are fetched in parallel, and each day's entries are merged and sorted newest first. The
 * weight-reminder check runs only when its flag is on and applies only on reminder days.
 */
package unnamed

import java.time.LocalDate
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class HomeScreenDataLoader(
    private val useCase: HomeScreenUseCase,
    private val startDate: LocalDate,
    private val endDate: LocalDate,
) {
    suspend operator fun invoke(): Map<LocalDate, DayMeals> = coroutineScope {
        // This check must come before the fill loop, which steps one day at a time until it
        // reaches endDate and would never stop if startDate were later.
        require(!startDate.isAfter(endDate)) {
            "You have passed invalid parameters, to argument with value $endDate cannot be before from argument with value $startDate "
        }

        // Pre-fill every day of the range with an empty entry,
        // so days without any loaded data are still returned
        val template = HashMap<LocalDate, DayMeals>()
        var date = startDate
        while (!date.isEqual(endDate)) {
            template[date] = DayMeals(0)
            date = date.plusDays(1)
        }
        template[endDate] = DayMeals(0)

        // The three fetches run concurrently inside this coroutineScope, so an exception in one of
        // them cancels the whole scope.
        val r1 = async { DailyLogsFetch(useCase, startDate, endDate).invoke() }
        val r2 = async { MealLogsFetch(useCase, startDate, endDate).invoke() }
        val r3 = async { ScheduledGoalsFetch(useCase, startDate, endDate).invoke() }

        // Weight reminder is only loaded when its feature flag is enabled
        val weightReminderFetch = if (FeatureFlag.HomeWeightReminder in useCase.flags) {
            async { WeightReminderFetch(useCase).invoke() }
        } else null

        // Each deferred completes only once, so awaiting it for every day reuses the same result,
        // and every day gets the same goals. A three-day range yields three entries, each holding
        // its own day's daily and meal logs.
        template.mapValues { entry ->
            val day = entry.key
            val dailyLog = r1.await().get(day) ?: emptyList()
            val mealLog = r2.await().get(day) ?: emptyList()
            val goals = r3.await()
            val showWeightReminder = if (FeatureFlag.HomeWeightReminder in useCase.flags && useCase.weightReminderSchedule.isWeightReminderDay(day)) {
                weightReminderFetch?.await() ?: false
            } else false

            DayMeals(
                (dailyLog + mealLog).sortedWith(ByDateDescComparator()),
                goals.waterGoal,
                goals.caloriesGoal,
                showWeightReminder,
                entry.value.createdAt,
            )
        }
    }
}
