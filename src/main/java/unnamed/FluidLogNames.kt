package unnamed

import com.garvavia.measurement.model.UpdateMeasurement
import java.time.LocalDate

// The fluid log's names (FluidConsumptionViewModel's), written from its calls.

/** The measurement a log screen was opened with to edit (the bundle's seriesMeasurementEntryForEdit). */
typealias LoggedMeasurement = UpdateMeasurement3

/** What the fluid log tells its screen besides a save. */
sealed class FluidsScreenEvent {
    data object NavigateBack : FluidsScreenEvent()
}

/** A log saved: new measurements as stored, or edits for the activity to send; with the day they were logged for. */
sealed class MeasurementSavedEvent {
    data class Added(val measurements: List<RawMeasurement>, val date: LocalDate) : MeasurementSavedEvent()
    data class Edited(val measurements: List<UpdateMeasurement>, val date: LocalDate) : MeasurementSavedEvent()
}

/** The unit a log screen sends its series' values in, the first of the series' preferredUnits (assets/series.json). */
fun defaultUnitOf(series: SeriesType): String = when (series) {
    SeriesType.FLUIDS -> "[ml]"
    SeriesType.STEPS -> "[steps]"
    SeriesType.DURATION -> "[min]"
    SeriesType.WEGOVY, SeriesType.SAXENDA -> "[mg]"
    SeriesType.WAIST_CIRCUMFERENCE -> "[cm]"
    else -> throw IllegalArgumentException("No log unit for $series")
}
