/*
 * Lists the five dose steps for this series in ascending order, together with its series id,
 * stored preference key, and string resources for the title and the dosage selection.
 */
package unnamed

import com.garvavia.diga.R

data object WegovyInjectionValues : ValueSeries {
    override val values: List<Double> =
        listOf(
            0.25,
            0.5,
            1.0,
            1.7,
            2.4
        )
    override val seriesId = MeasurementSeries.WEGOVY.seriesId
    override val preferenceKey = PreferenceKey.LATEST_WEGOVY_DOSAGE_LEVEL
    override val title = R.string.logging_wegovy_title
    override val selectDosageText = R.string.logging_wegovy_select_dosage
}
