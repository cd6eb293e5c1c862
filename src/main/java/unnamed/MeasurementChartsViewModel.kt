/*
 * Backs a measurement charts screen for one series, taken from the saved-state seriesId. init
 * fixes the title and empty-state content. fetchMeasurements loads the series through the
 * repository on the given dispatcher and turns it into list rows and chart points, and the press
 * handlers send navigation events. Only WEIGHT is handled; any other series logs or reports an
 * error and gets title 0, no empty state and no rows. State changes go through updateState and
 * events through trySend.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import android.icu.text.RelativeDateTimeFormatter
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.garvavia.diga.R

class MeasurementChartsViewModel(
    val repository: MeasurementRepositoryImplementation,
    val textFormatter: MeasurementChartFormatters,
    val dateProvider: DateProvider,
    val logger: TimberLogger,
    appHolder: AppHolder,
    viewModelHolder: ErrorReporterHolder,
    savedStateHandle: SavedStateHandle,
    val mapper: CoroutineDispatcher,
) : BaseViewModel<MeasurementChartsViewState>(logger) {
    val measurementType: MeasurementSeries
    val events: EventFlow

    init {
        // A missing seriesId makes construction throw, so the screen cannot open without it.
        val seriesId = savedStateHandle.get<Int>("seriesId")
            ?: throw IllegalArgumentException("Missing required seriesId bundle argument")
        measurementType = MeasurementSeries.findBySeriesId(seriesId)
        events = createEventFlow()

        val title = when (measurementType) {
            MeasurementSeries.WEIGHT -> R.string.weight_main_screen_title
            else -> {
                val error = IllegalArgumentException(
                    "New Measurement charts screen doesn't support measurement type $measurementType",
                )
                // A non-weight series is logged through the app holder and falls back to a 0
                // resource id.
                appHolder.app.logError(error)
                0
            }
        }

        val emptyState = when (measurementType) {
            MeasurementSeries.WEIGHT -> EmptyStateContent(
                R.drawable.empty_state_graph_weight,
                R.string.no_weight_tracked_title,
                R.string.no_weight_tracked_description,
            )
            else -> {
                val error = IllegalArgumentException(
                    "New Measurement charts screen doesn't support measurement type $measurementType",
                )
                // This branch reports through the error reporter rather than the app logger and
                // leaves the empty state null.
                viewModelHolder.errorReporter.report(error)
                null
            }
        }

        // Starts with no items and NoStatus; each fetch fills in the rest.
        state = MutableStateFlow(
            StateValue(
                MeasurementChartsViewState(title, emptyList(), null, false, emptyState),
                NoStatus,
            ),
        )
    }

    /**
     * Turns weight measurements into rows of date text, value-and-unit text, series and indicator,
     * keeping input order. Entries that are not WeightMeasurement2 are dropped, and any other
     * series gives an empty list.
     */
    suspend fun mapToListItems(measurements: List<*>): List<MeasurementListItem> {
        when (measurementType) {
            MeasurementSeries.WEIGHT -> {
                return measurements.filterIsInstance<WeightMeasurement2>().map { measurement ->
                    val formatter = textFormatter
                    val series = MeasurementSeries.WEIGHT
                    val value = formatter.valueFormatter.format(measurement.value, series).asText()
                    // The unit is read from the current settings for every row, so a settings
                    // change shows on the next mapping.
                    val unit = formatter.unitSettings.currentSettings().weightUnit
                    val date = measurement.measuredAt.toLocalDate()
                    val dateFormatter = formatter.dateFormatter
                    val isToday = dateFormatter.isToday(date)
                    val localeProvider = dateFormatter.localeProvider
                    val relativeFormatter = dateFormatter.relativeFormatter
                    // Today and yesterday are shown as capitalized relative days
                    val dateText = if (isToday) {
                        relativeFormatter.format(
                            RelativeDateTimeFormatter.Direction.THIS,
                            RelativeDateTimeFormatter.AbsoluteUnit.DAY,
                        ).replaceFirstChar { it.titlecase(localeProvider.currentLocale()) }
                    } else if (dateFormatter.isYesterday(date)) {
                        relativeFormatter.format(
                            RelativeDateTimeFormatter.Direction.LAST,
                            RelativeDateTimeFormatter.AbsoluteUnit.DAY,
                        ).replaceFirstChar { it.titlecase(localeProvider.currentLocale()) }
                    } else {
                        dateFormatter.format(date, DatePattern.Presets.DEFAULT)
                    }
                    // Value text, one space, then the unit's string form.
                    val valueText = "$value $unit"
                    val indicator = formatter.indicatorMapper.map(measurement)
                    MeasurementListItem(measurement.id, dateText, valueText, series, indicator)
                }
            }
            else -> {
                val error = IllegalArgumentException(
                    "New Measurement charts screen doesn't support measurement type $measurementType" +
                        ", returning empty MeasurementListItems",
                )
                logger.logError(error)
                return emptyList()
            }
        }
    }

    /** The state as the screen draws it. */
    val screenState get() = state

    /** The series is read each time the screen opens (resumes). */
    fun onScreenOpen() = fetchMeasurements()

    /**
     * Retries with the same read that opening the screen runs.
     */
    fun onRetryPressed() = fetchMeasurements()

    fun onBackPressed() {
        events.trySend(NavigationEvent5.NavigateBack)
    }

    fun onAddNewMeasurementButtonPressed() {
        events.trySend(NavigationEvent5.NavigateToAddMeasurement(measurementType))
    }

    fun onMeasurementItemPressed(item: MeasurementListItem) {
        // A row without an UpdateLog cannot be edited; the press is logged and no event is sent.
        val updateLog = item.updateLog
        if (updateLog != null) {
            events.trySend(NavigationEvent5.NavigateToEditMeasurement(updateLog))
        } else {
            logger.logError(
                UnsupportedOperationException(
                    "`UpdateLog` is not available for ${item.measurementType}, cannot proceed to Edit Measurement flow",
                ),
            )
        }
    }

    /**
     * Reads the series on [mapper]: its rows newest first and its chart. Loading shows only while no rows are
     * shown, so a refresh keeps them visible; a failed read keeps the rows and offers a retry.
     */
    private fun fetchMeasurements() {
        // Runs on the injected dispatcher in viewModelScope, so the work stops when the view model
        // is cleared.
        viewModelScope.launch(mapper) {
            if (state.value.data.items.isEmpty()) updateState { it.toLoading() }
            runSafely { repository.getMeasurementsForSeries(measurementType) }
                .onSuccess { measurements ->
                    val weights = measurements.filterIsInstance<WeightMeasurement2>().sortedByDescending { it.measuredAt }
                    val items = mapToListItems(weights)
                    val chart = ChartState(
                        weights.reversed().mapNotNull { weight ->
                            (textFormatter.valueFormatter.format(weight.value, MeasurementSeries.WEIGHT) as? FormattedValue.FormattedNumber)
                                ?.rawValue?.let { ChartPoint(weight.measuredAt.toLocalDate(), it.toFloat()) }
                        },
                    )
                    updateState {
                        // The empty state follows the unfiltered result, so it shows only when the
                        // repository returned nothing at all.
                        StateValue(it.data.copy(items = items, chartState = chart, showEmptyState = measurements.isEmpty()), UpdateSuccess())
                    }
                }
                .onFailure { updateState { it.copy(status = Failure()) } }
        }
    }
}
