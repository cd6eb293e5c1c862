/*
 * Turns the last seven days of meal logs into chart entries for five nutrients. It gathers each
 * day's non-null AI analyses. Through ZoneCalculator it builds one zone set for the whole week and
 * one for each day that has analyses. With no filter it returns the week's five nutrient entries;
 * with a filter it returns one entry per day for that nutrient. Missing data gives entries with no
 * level.
 */
package unnamed

import android.content.Context
import androidx.annotation.StringRes
import com.garvavia.diga.R
import java.time.DayOfWeek
import java.time.LocalDate

class MealNutritionAnalyzer(
    context: Context,
    private val calendarSource: DateTimeHelper,
) {
    /**
     * The list is oldest first: offsets 7 down to 1 give the seven days ending yesterday, so today
     * is left out.
     */
    fun getLastSevenDates(): ArrayList<LocalDate> = (7 downTo 1).mapTo(ArrayList()) { dayOffset ->
        calendarSource.today().minusDays(dayOffset.toLong())
    }

    fun buildNutritionItems(
        meals: Map<LocalDate, List<MealLog>>,
        filter: NutrientFilter?,
    ): List<ChartEntry> {
        val dates = getLastSevenDates()
        // A day with no logs, or with logs that all lack an analysis, maps to an empty list rather
        // than being dropped.
        val analysisByDate = dates.associate { date ->
            DateValues.from(date) to (meals[date]?.mapNotNull { it.mealAiAnalysis } ?: emptyList())
        }
        val range = ChartRangeDefaults.secondaryRange
        // The count covers only days with analyses, while the flattened list holds every analysis;
        // a null result leaves data null.
        val globalZones = analysisByDate.filter { it.value.isNotEmpty() }.let { nonEmpty ->
            ZoneCalculator.createZoneSet(nonEmpty.keys.size, analysisByDate.values.flatten(), range)
        }
        // Each day is scored on its own with a count of 1. Empty days stay null, so their entry
        // has no level. associate and mapValues keep the dates' order.
        val data = globalZones?.let { zones ->
            val perDay = analysisByDate.mapValues { (_, analyses) ->
                if (analyses.isEmpty()) null else ZoneCalculator.createZoneSet(1, analyses, range)
            }
            ZoneSummary(zones, perDay)
        }
        return if (filter == null) {
            val r = data?.overall
            listOf(
                createNutritionItem(R.string.meal_log_nutrition_label_carbs, r?.carbs),
                createNutritionItem(R.string.meal_log_nutrition_label_fat, r?.fat),
                createNutritionItem(R.string.meal_log_nutrition_label_protein, r?.protein),
                createNutritionItem(R.string.meal_log_nutrition_label_fibre, r?.fibre),
                createNutritionItem(R.string.meal_log_nutrition_label_sugar, r?.sugar),
            )
        } else {
            if (data != null) {
                data.byDay.entries.map { (date, zoneSet) ->
                    val zone: NutrientZone? = when (filter) {
                        NutrientFilter.CARBS -> zoneSet?.carbs
                        NutrientFilter.FAT -> zoneSet?.fat
                        NutrientFilter.PROTEIN -> zoneSet?.protein
                        NutrientFilter.FIBRE -> zoneSet?.fibre
                        NutrientFilter.SUGAR -> zoneSet?.sugar
                    }
                    createNutritionItem(dayAbbreviationRes(date.date.dayOfWeek), zone)
                }
            } else {
                // Without zones this still emits seven day labels, none with a level.
                getLastSevenDates().map { createNutritionItem(dayAbbreviationRes(it.dayOfWeek), null) }
            }
        }
    }

    companion object {
        fun dayAbbreviationRes(day: DayOfWeek): Int = when (day) {
            DayOfWeek.MONDAY -> R.string.day_abbreviation_monday
            DayOfWeek.TUESDAY -> R.string.day_abbreviation_tuesday
            DayOfWeek.WEDNESDAY -> R.string.day_abbreviation_wednesday
            DayOfWeek.THURSDAY -> R.string.day_abbreviation_thursday
            DayOfWeek.FRIDAY -> R.string.day_abbreviation_friday
            DayOfWeek.SATURDAY -> R.string.day_abbreviation_saturday
            DayOfWeek.SUNDAY -> R.string.day_abbreviation_sunday
        }

        /**
         * A null zone or null level gives an entry with a null level.
         */
        fun createNutritionItem(@StringRes label: Int, percentage: NutrientZone?): ChartEntry {
            val compassLevel = percentage?.level?.let { level ->
                when (level) {
                    Zone.Level.Low -> CompassLevel.LowState(percentage.value)
                    Zone.Level.Good -> CompassLevel.GoodState(percentage.value)
                    Zone.Level.High -> CompassLevel.HighState(percentage.value)
                }
            }
            return ChartEntry(label, compassLevel)
        }
    }
}
