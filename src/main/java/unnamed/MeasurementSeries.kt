package unnamed

import com.garvavia.logMeal.LogMealCameraActivity

/**
 * seriesId values have gaps and are not in declaration order, so look entries up by id, never by
 * ordinal.
 */
enum class MeasurementSeries(val seriesId: Int) {
    EMPTY(seriesId = 0),
    BLOOD_PRESSURE(seriesId = 9),
    BLOOD_SUGAR_MASS_CONCENTRATION(seriesId = 10),
    BLOOD_SUGAR_SUBSTANCE_AMOUNT_CONCENTRATION(seriesId = 11),
    INSULIN(seriesId = 17),
    WEIGHT(seriesId = 13),
    WAIST_CIRCUMFERENCE(seriesId = 14),
    SYMPTOMS(seriesId = 15),
    DISTANCE(seriesId = 40),
    DURATION(seriesId = 41),
    ENERGY(seriesId = 42),
    STEPS(seriesId = 43),
    QUESTIONNAIRE_RESULT(seriesId = 47),
    LIMITS_SUBSTANCE_AMOUNT_CONCENTRATION(seriesId = 44),
    MEAL_LOG(seriesId = 46),
    LIMITS_SUBSTANCE_MASS_CONCENTRATION(seriesId = 50),
    MOOD(seriesId = 78),
    FLUIDS(seriesId = 89),
    BOWEL_MOVEMENT(seriesId = 90),
    SAXENDA(seriesId = 98),
    WEGOVY(seriesId = 112),
    PULSE_RATE(seriesId = 111);

    /**
     * Decimal form of seriesId, for example WEIGHT gives "13".
     */
    val seriesMeasurementsString: String
        get() = "$seriesId"

    companion object {
        @JvmStatic
        fun getBySeriesId(seriesId: Int) = entries.find { seriesId == it.seriesId } ?: EMPTY

        /** The series the add-measurement menu offers, in the default order when none is kept. */
        private val menuSeries = listOf(
            MEAL_LOG, WEIGHT, DURATION, FLUIDS, MOOD, BLOOD_PRESSURE, BLOOD_SUGAR_MASS_CONCENTRATION,
            BLOOD_SUGAR_SUBSTANCE_AMOUNT_CONCENTRATION, INSULIN, WAIST_CIRCUMFERENCE, STEPS, SYMPTOMS,
            BOWEL_MOVEMENT, SAXENDA, WEGOVY,
        )

        /** The first five make the plus menu until the user reorders it. */
        fun getDefaultIds(): List<Int> = menuSeries.map { it.seriesId }

        /**
         * One item per menu series: the meal log opens its camera screen; every other series opens its
         * log through MainContainerViewModel's default branch, so it names its own series class.
         */
        fun getMenuItems(): List<MenuItem> = menuSeries.map { series ->
            MenuItem(series.seriesId, series, if (series == MEAL_LOG) LogMealCameraActivity::class.java else MeasurementSeries::class.java)
        }
    }
}
