package unnamed

import android.icu.text.RelativeDateTimeFormatter
import androidx.test.core.app.ApplicationProvider
import com.garvavia.diga.R
import com.garvavia.measurement.model.response.MealAiAnalysisResponse
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The progress tab's diet trends entries: each nutrient's analysed amounts of the last seven days summed and divided
 * by the days that have an analysis, its level read on the compass's ranges and placed on the chart's scale.
 */
@RunWith(RobolectricTestRunner::class)
class MealNutritionAnalyzerTest {
    private fun log(day: LocalDate, analysis: MealAiAnalysisResponse?) = day.atTime(12, 0).atZone(ZoneId.systemDefault()).let {
        MealLog(1, "12:00", it, it, ActivitySource.MANUAL, null, "Lunch", null, null, null, emptySet(), emptySet(),
            MealLogMetadata(null, null), analysis, false, emptyMap())
    }

    @Test
    fun eachNutrientsLevelIsItsAverageOverTheDaysWithAnAnalysis() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val analyzer = MealNutritionAnalyzer(context, DateTimeHelper(TimberLogger(), LocaleContext(context), RelativeDateTimeFormatter.getInstance()))
        val today = LocalDate.now()
        val meals = mapOf(
            today.minusDays(1) to listOf(log(today.minusDays(1), MealAiAnalysisResponse(90, 20, 150, null, 10))),
            today.minusDays(2) to listOf(log(today.minusDays(2), MealAiAnalysisResponse(110, 30, 170, 60, 10)), log(today.minusDays(2), null)),
            // Today's logs are not among the seven days.
            today to listOf(log(today, MealAiAnalysisResponse(180, 180, 180, 180, 180))),
        )

        val entries = analyzer.buildNutritionItems(meals, null)

        assertEquals(listOf(R.string.meal_log_nutrition_label_carbs, R.string.meal_log_nutrition_label_fat, R.string.meal_log_nutrition_label_protein,
            R.string.meal_log_nutrition_label_fibre, R.string.meal_log_nutrition_label_sugar), entries.map { it.name })
        // carbs 100 (good), fat 25 (low), protein 160 (high), fibre 60 / 2 days = 30 (low), sugar 10 (low)
        assertEquals(listOf("GoodState" to 97f, "LowState" to 34f, "HighState" to 153f, "LowState" to 40f, "LowState" to 13f),
            entries.map { it.level!!::class.simpleName to it.level!!.percentage })
        // Without analyses there are no levels.
        assertEquals(List(5) { null }, analyzer.buildNutritionItems(mapOf(today.minusDays(1) to listOf(log(today.minusDays(1), null))), null).map { it.level })
    }
}
