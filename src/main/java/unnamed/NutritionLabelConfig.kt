/*
 * Defines fixed grid steps for a nutrition chart: one evenly spaced step per nutrient label, and
 * three level steps with their own labels.
 */
package unnamed

import com.garvavia.diga.R

internal object NutritionLabelConfig {
    fun buildScale(config: NutritionLabelConfig, list: List<Int>, flags: Int) =
        list.mapIndexed { index, nutrient ->
            GridStep(index * 1.0f + 1.0f, label = nutrient, drawLine = index < list.size - 1)
        } as ArrayList<GridStep>

    /**
     * Steps sit at 1 to 5 (index + 1) and all but the last draw a line, so carbs is at 1.0 with a
     * line and sugar at 5.0 without one.
     */
    val carbsLabelIds: ArrayList<GridStep> =
        buildScale(
            this,
            listOf(
                R.string.meal_log_nutrition_label_carbs_short,
                R.string.meal_log_nutrition_label_fat_short,
                R.string.meal_log_nutrition_label_protein_short,
                R.string.meal_log_nutrition_label_fibre_short,
                R.string.meal_log_nutrition_label_sugar_short
            ),
            6
        )

    /**
     * Levels sit at 60, 120 and 180 (each base times 0.8); only the highest one omits its line.
     */
    val nutritionLevels: List<GridStep> =
        listOf(
            GridStep(
                75f * 0.8f,
                label = R.string.meal_log_nutrition_label_low,
                drawLine = true
            ),
            GridStep(
                150f * 0.8f,
                label = R.string.meal_log_nutrition_label_ok,
                drawLine = true
            ),
            GridStep(
                225f * 0.8f,
                label = R.string.meal_log_nutrition_label_high,
                drawLine = false
            )
        )
}
