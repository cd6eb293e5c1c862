/*
 * Drives a measurement-editing screen: it saves a batch of measurement updates or deletes one
 * measurement through the repository, and reports the outcome through a state flow and two
 * channels. Each update runs as its own coroutine under a replaceable scope. Any failure goes to
 * one handler that stops loading, cancels that scope and picks an alert by exception type.
 * Consistency failures become a bottom sheet that bolds the logged and previous values, and a
 * successful delete emits an alert plus a back-navigation event carrying the last selected date.
 */
package unnamed

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.garvavia.diga.R
import com.garvavia.measurement.exceptions.MeasurementException
import com.garvavia.measurement.model.UpdateMeasurement
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import java.time.LocalDate

class MeasurementViewModel(
    val savedStateHandle: SavedStateHandle,
    val logger: TimberLogger,
    val ioDispatcher: CoroutineDispatcher,
    val measurementRepository: MeasurementRepositoryImplementation,
    val problemReporter: SyncScheduler,
    val stringResolver: AnswerListener,
    val measurementMapper: DataHolder,
    val timeProvider: FeaturesConfigRepository,
    dateTimeHelper: DateTimeHelper,
) : BaseViewModel<MeasurementViewState>(logger) {

    /**
     * Selects the body-weight wording for consistency warnings when WEIGHT and tags plausibility
     * reports; while null, no report is logged.
     */
    var seriesType: MeasurementSeries? = null

    var measurements: List<UpdateMeasurement>? = null

    var pendingMeasurements: List<FitSession>? = null

    /**
     * Set by each save or delete and forwarded in the NavigateBack event sent on success.
     */
    var selectedDate: LocalDate? = null

    /**
     * A scope rather than a job: update batches launch here, not in viewModelScope, so
     * emitErrorState can cancel all running updates at once; updateMeasurement rebuilds it once
     * cancelled.
     */
    var loadJob = CoroutineScope(ioDispatcher + SupervisorJob())

    /**
     * Both channels are rendezvous channels, so trySend delivers only to a collector already
     * waiting and otherwise drops the event.
     */
    val eventChannel = Channel<MeasurementAlert>()
    val navigationEvents = Channel<MeasurementLogNavigationEvent>()

    init {
        // The view state starts with a log date bound one year before the helper's current date,
        // and status EmptyValues.
        val initialYear = dateTimeHelper.today().minusYears(1)
        state = MutableStateFlow(
            StateValue(
                MeasurementViewState(
                    logDateBound = initialYear,
                ),
                EmptyValues,
            ),
        )

        // Ready is sent with a suspending send after 200 ms, so unlike the other alerts it waits
        // until the screen collects.
        viewModelScope.launch(ioDispatcher) {
            emitReadyEvent()
        }
    }

    /**
     * Only the extra scope is cancelled here; viewModelScope is cancelled by the lifecycle library
     * itself.
     */
    override fun onCleared() {
        loadJob.cancel()
    }

    fun saveMeasurements(
        measurements: List<UpdateMeasurement>,
        partial: Boolean = false,
        date: LocalDate? = null,
    ) {
        viewModelScope.launch(ioDispatcher) {
            updateMeasurement(measurements, partial, date)
        }
    }

    /**
     * Records the batch and date and clears pendingMeasurements before any check, so even an empty
     * call resets them.
     */
    fun updateMeasurement(measurements: List<UpdateMeasurement>, partial: Boolean, date: LocalDate?) {
        this.measurements = measurements
        selectedDate = date
        pendingMeasurements = null

        // An empty list returns before loading starts, so the status is left as it was.
        if (measurements.isEmpty()) {
            return
        }

        val jobs = mutableListOf<Job>()
        state.value = state.value.toLoading()
        // An earlier error cancelled the scope, and a launch into a cancelled scope finishes at
        // once without running the updates, so a fresh scope is made first.
        if (!loadJob.isActive) {
            loadJob = CoroutineScope(ioDispatcher + SupervisorJob())
        }

        loadJob.launch {
            measurements.forEach { measurement ->
                jobs.add(
                    launch {
                        // Each measurement is sent by its own child coroutine; a failure reaches
                        // emitErrorState, which cancels the whole scope and with it the sibling
                        // updates still running.
                        runSuspendCatching({ error -> emitErrorState(error) }) {
                            measurementRepository.updateMeasurement(
                                partial,
                                measurement.id,
                                MeasurementUpdate(
                                    measurement.id,
                                    measurement.value,
                                    measurement.unit,
                                    measurementMapper.data.parseZonedDateTimeOrNow(measurement.referenceDate),
                                    measurement.metadata?.map { Metadata(it.key, it.value) } ?: emptyList(),
                                ),
                            )
                        }
                    },
                )
            }
            // The parent waits for every child; its completion handler runs on success, error or
            // cancellation, so loading ends whenever the batch stops.
            jobs.joinAll()
        }.invokeOnCompletion {
            state.value = stopLoading(state.value)
        }
    }

    fun deleteMeasurement(id: Long, date: LocalDate) {
        viewModelScope.launch(ioDispatcher) {
            // Stored before the call so the success navigation carries the date of this delete.
            selectedDate = date
            state.emit(state.value.toLoading())
            val resultMeasurements =
                runSuspendCatching(::emitErrorState) {
                    measurementRepository.deleteMeasurement(id)
                }
            if (resultMeasurements.isSuccess) {
                emitSuccess(MeasurementAlert.MeasurementDeleted)
            }

            if (resultMeasurements.isFailure) {
                state.emit(state.value.copy(status = EmptyValues))
                eventChannel.trySend(MeasurementAlert.GenericErrorMessage)
            }
        }
    }

    private fun emitSuccess(alert: MeasurementAlert) {
        state.value = state.value.copy(status = EmptyValues)
        eventChannel.trySend(alert)
        // NavigateBack carries the date from the latest save or delete, which may be null.
        navigationEvents.trySend(MeasurementLogNavigationEvent.NavigateBack(null, selectedDate))
    }

    private suspend fun emitReadyEvent() {
        delay(200)
        eventChannel.send(MeasurementAlert.Ready)
    }

    /**
     * Maps a failure to one alert: range, step and unknown errors get a plausibility dialog plus a
     * report, consistency failures a warning sheet, and anything else a generic error message.
     */
    private fun emitErrorState(
        ex: Throwable,
    ) {
        state.value = stopLoading(state.value)
        loadJob.cancel()

        when (ex) {
            is MeasurementException.AboveMaximum -> emitPlausibilityError(
                R.string.measurement_plausibility_error_title_aboveMaximum,
                R.string.measurement_plausibility_error_message_aboveMaximum,
                ValidationErrorType.ABOVE_MAXIMUM,
            )

            is MeasurementException.BelowMinimum -> emitPlausibilityError(
                R.string.measurement_plausibility_error_title_belowMinimum,
                R.string.measurement_plausibility_error_message_belowMinimum,
                ValidationErrorType.BELOW_MINIMUM,
            )

            is MeasurementException.NotMultipleOf -> emitPlausibilityError(
                R.string.measurement_plausibility_error_title_notMultipleOf,
                R.string.measurement_plausibility_error_message_notMultipleOf,
                ValidationErrorType.NOT_MULTIPLE_OF,
            )

            is MeasurementException.NotConsistent -> {
                val measurement = ex.invalidMeasurement
                // With a blank unit no values are shown; a generic alert is sent instead.
                if (measurement.measurementUnit.isBlank()) {
                    eventChannel.trySend(MeasurementAlert.GenericAlert)
                } else {
                    val titleRes: Int
                    val textRes: Int
                    if (seriesType == MeasurementSeries.WEIGHT) {
                        titleRes = R.string.measurement_consistency_error_bodyweight_title
                        textRes = R.string.measurement_consistency_error_bodyweight_message
                    } else {
                        titleRes = R.string.measurement_consistency_error_generic_title
                        textRes = R.string.measurement_consistency_error_generic_message
                    }
                    // The message holds two placeholders; each is replaced by a bold "value unit" span
                    val template = stringResolver.getString(textRes).replace("%s %s", "%s")
                    // For a template reduced to "You logged %s, before %s.", a logged 82 and
                    // previous 75 in kg give "You logged ", bold "82 kg", ", before ", bold "75
                    // kg", ".". The template needs at least two %s, or the substring calls throw.
                    val text = buildAnnotatedString {
                        append(template.substringBefore("%s"))
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append("${measurement.loggedMeasurement} ${measurement.measurementUnit}")
                        }
                        append(template.substring(template.indexOf("%s") + 2, template.lastIndexOf("%s")))
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append("${measurement.previousMeasurement} ${measurement.measurementUnit}")
                        }
                        append(template.substring(template.lastIndexOf("%s") + 2))
                    }
                    val dialogData = InformationBottomSheetData(
                        false,
                        R.drawable.ic_warning_weight,
                        titleRes,
                        text = text,
                        primaryActionTextRes = R.string.measurement_consistency_error_action_edit,
                        secondaryActionTextRes = R.string.measurement_consistency_error_action_confirm,
                    )
                    eventChannel.trySend(MeasurementAlert.ConsistencyWarning(dialogData))
                }
            }

            is MeasurementException.Unknown -> emitPlausibilityError(
                R.string.measurement_plausibility_error_title_generic,
                R.string.measurement_plausibility_error_message_generic,
                ValidationErrorType.GENERIC,
            )

            else -> {
                eventChannel.trySend(MeasurementAlert.GenericErrorMessage)
            }
        }
    }

    /**
     * Shows a dialog whose close button returns to editing and, when seriesType is known, reports
     * the series with the error kind.
     */
    private fun emitPlausibilityError(
        title: Int,
        message: Int,
        problem: ValidationErrorType,
    ) {
        eventChannel.trySend(
            MeasurementAlert.PlausibilityError(
                AlertDialogConfig(
                    title,
                    message = message,
                    closeButtonTextRes = R.string.measurement_plausibility_error_action_edit,
                ),
            ),
        )

        seriesType?.let { series ->
            problemReporter.logWithTag(series, problem)
        }
    }
}
