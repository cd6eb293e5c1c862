package unnamed

import com.garvavia.diga.R
import com.garvavia.measurement.model.UpdateMeasurement
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope

// The medication log's names (EditMeasurementViewModel's, the Wegovy and Saxenda log), written from its calls.

typealias LogMedicationViewModel = EditMeasurementViewModel

/** What the medication log tells its screen. */
sealed class MedicationLogEvent {
    data object Back : MedicationLogEvent()

    /** A dose logged, as stored, and the day it was logged for. */
    data class Added(val measurements: List<RawMeasurement>, val date: LocalDate) : MedicationLogEvent()

    /** An opened dose edited: the update for the activity to send, and its day. */
    data class Updated(val measurements: List<UpdateMeasurement>, val date: LocalDate) : MedicationLogEvent()
}

/** The Saxenda doses (mg) to choose from, rising as the dose is built up. */
data object SaxendaInjectionValues : ValueSeries {
    override val values: List<Double> = listOf(0.6, 1.2, 1.8, 2.4, 3.0)
    override val seriesId = MeasurementSeries.SAXENDA.seriesId
    override val preferenceKey = PreferenceKey.LATEST_SAXENDA_DOSAGE_LEVEL
    override val title = R.string.saxenda
    override val selectDosageText = R.string.logging_wegovy_select_dosage
}

/** Follows the connection: the offline banner and delete, and whether the dose may be saved. */
class ObserveConnectionJob(private val viewModel: EditMeasurementViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.connectionManager.enabledFlow.collect { online ->
            viewModel.updateState { it.copy(data = it.data.copy(isOfflineBannerShown = !online, isDeleteEnabled = online)) }
            viewModel.results()
        }
    }
}

/** Whether the dose may be saved follows each change of the date or the dose chosen. */
class ObserveChangesJob(private val viewModel: EditMeasurementViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.state.collect { viewModel.results() }
    }
}
