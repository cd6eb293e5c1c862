/*
 * Builds the meal-logging overview for one date from timestamped entries, using the use case's
 * date provider, dial factory, string provider and feature toggles. Dates after today yield null.
 * The meal logs for that date set a status: IDLE when there are none, LOADING while any AI
 * analysis runs, otherwise null. That status decides whether dials are built and whether the
 * recipes call to action shows.
 */
package unnamed

import com.garvavia.diga.R
import java.time.LocalDate

class MealOverviewUseCaseInvoke(
    private val date: LocalDate,
    private val useCase: GetMealLoggingOverviewDataUseCase,
    private val items: List<TimestampedEntry>
) {
    operator fun invoke(): MealLoggingOverviewData? {
        val today =
            useCase.dateProvider.today()

        // The check is strictly after, so today itself is still processed.
        if (date.isAfter(today)) return null

        val mealLogDates = items.filterIsInstance<MealLog>()
        // Only the local-date part of referenceDate is compared, so a log at any time of day
        // counts for that date.
        val mealLogs = mealLogDates.filter { date == it.referenceDate.toLocalDate() }

        val nonLogStatus = when {
            mealLogs.isEmpty() -> MealOverviewState.IDLE
            mealLogs.any { it.aiAnalysisLoading } -> MealOverviewState.LOADING
            else -> null
        }

        // Only LOADING skips the dials. IDLE, with no logs, still builds all five dials, each with
        // a null value.
        val dialsData = if (nonLogStatus == MealOverviewState.LOADING) {
            null
        } else {
            with(this.useCase.dialFactory) {
                val analyses = mealLogs.mapNotNull { it.mealAiAnalysis }
                val targetThreshold = ChartRangeDefaults.primaryRange
                // Without analyses every createDial call gets null. Otherwise Weave combines the
                // analyses with the primary chart range into per-nutrient values.
                val dials = if (analyses.isEmpty()) {
                    null
                } else {
                    Weave(1, analyses, targetThreshold)
                }
                DialsFeedback(
                    listOf(
                        createDial(R.string.meal_log_nutrition_label_carbs, dials?.carbs, NutrientFilter.Carbs),
                        createDial(R.string.meal_log_nutrition_label_fat, dials?.fat, NutrientFilter.Fats),
                        createDial(R.string.meal_log_nutrition_label_protein, dials?.protein, NutrientFilter.Protein),
                        createDial(R.string.meal_log_nutrition_label_fibre, dials?.fibre, NutrientFilter.Fibre),
                        createDial(R.string.meal_log_nutrition_label_sugar, dials?.sugar, NutrientFilter.Sugar)
                    )
                )
            }
        }

        // String.format uses the default locale. With three logs, for example, the placeholder
        // receives 3.
        val subTitle = String.format(
            this.useCase.stringProvider.getString(R.string.meal_logging_dashboard_info_subtitle),
            mealLogs.size
        )

        // The recipes call to action needs both toggles and a null status, so it stays hidden when
        // there are no logs or an analysis is loading.
        val atd = this.useCase.featureToggles.isToggleEnabled(FeatureFlag.NutritionCompassRecipesCTA) && this.useCase.featureToggles.isToggleEnabled(FeatureFlag.Recipes) && nonLogStatus == null
        // Trend visibility depends only on the DietTrends toggle, whatever logs exist.
        val atdVisible = this.useCase.featureToggles.isToggleEnabled(FeatureFlag.DietTrends)

        return MealLoggingOverviewData(
            status = nonLogStatus,
            subTitle = subTitle,
            dialsData = dialsData,
            atdCTAVisible = atd,
            trendVisible = atdVisible
        )
    }
}
