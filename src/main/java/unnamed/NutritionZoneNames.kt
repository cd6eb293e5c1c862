package unnamed

import com.garvavia.measurement.model.response.MealAiAnalysisResponse
import java.time.LocalDate

// The nutrition zones that MealNutritionAnalyzer (the progress tab's diet trends chart, ChartDataLoader's mapper)
// and ZoneCalculator compute with, written from their calls.

/** What ChartDataLoader turns the meal logs into chart entries with. */
typealias MealLogDataMapper = MealNutritionAnalyzer

object DecimalStyle {
    val Default = DecimalFormatType.DEFAULT
}

/** A day of the chart (its key). */
data class DateValues(val date: LocalDate) {
    companion object {
        fun from(date: LocalDate) = DateValues(date)
    }
}

/** One analysis: carbs, fat, protein, fibre and sugar in that order. */
typealias ZoneSample = MealAiAnalysisResponse

val ZoneSample.first get() = carbs
val ZoneSample.second get() = fats
val ZoneSample.third get() = proteins
val ZoneSample.fourth get() = fibres
val ZoneSample.fifth get() = sugars

/** Three adjoining ranges: low ([mandatoryMaintenanceRange]), good ([allowedToSkipRange]), high ([selectableRange]). */
class ChartRange(val selectableRange: IntRange, val allowedToSkipRange: IntRange, val mandatoryMaintenanceRange: IntRange) {
    val low get() = mandatoryMaintenanceRange
    val good get() = allowedToSkipRange
    val high get() = selectableRange
}

typealias ZoneRange = ChartRange

/**
 * The ranges in which each nutrient's average (carbs, fat, protein, fibre, sugar) is low, good or high. No file
 * gives a nutrient's own ranges, so each is read on the compass's scale (its primary ranges).
 */
object ZoneKind {
    val FIRST = ChartRangeDefaults.primaryRange
    val SECOND = ChartRangeDefaults.primaryRange
    val THIRD = ChartRangeDefaults.primaryRange
    val FOURTH = ChartRangeDefaults.primaryRange
    val FIFTH = ChartRangeDefaults.primaryRange
}

/** A nutrient's level and its place on the chart's scale. */
class Zone(val level: Level, value: Int) {
    val value: Float = value.toFloat()

    enum class Level { Low, Good, High }
}

typealias NutrientZone = Zone

/** The five nutrients' zones. */
class ZoneSet(val first: Zone, val second: Zone, val third: Zone, val fourth: Zone, val fifth: Zone) {
    val carbs get() = first
    val fat get() = second
    val protein get() = third
    val fibre get() = fourth
    val sugar get() = fifth
}

/** The zones of all the days together and of each day (null for a day without analyses). */
class ZoneSummary(val overall: ZoneSet, val byDay: Map<DateValues, ZoneSet?>)
