package unnamed

import com.garvavia.diga.R

/**
 * Фабрика для создания предупреждений SeriesWarning на основе типов измерений.
 */
object SeriesWarningFactory {
    /**
     * Создает SeriesWarning на основе типа серии измерений.
     * 
     * @param seriesMeasurementsType Тип серии измерений.
     * @return SeriesWarning или null, если предупреждение не требуется.
     */
    @JvmStatic
    fun createWarning(seriesMeasurementsType: MeasurementSeries): SeriesWarning? {
        // Every unlisted series yields null, so a new series gets no warning until it is added
        // here.
        return when (seriesMeasurementsType) {
            // Both blood sugar unit variants share one preference key, icon and log type.
            MeasurementSeries.BLOOD_SUGAR_MASS_CONCENTRATION,
            MeasurementSeries.BLOOD_SUGAR_SUBSTANCE_AMOUNT_CONCENTRATION -> SeriesWarning("bloodSugarWarningIsShown", R.drawable.ic_warning_blood_glucose, LogType.BLOOD_SUGAR)
            MeasurementSeries.BLOOD_PRESSURE -> SeriesWarning("bloodPressureWarningIsShown", R.drawable.ic_warning_blood_pressure, LogType.BLOOD_PRESSURE)
            MeasurementSeries.SYMPTOMS -> SeriesWarning("symptomsWarningIsShown", R.drawable.ic_warning_symptoms, LogType.SYMPTOMS)
            else -> null
        }
    }
}
