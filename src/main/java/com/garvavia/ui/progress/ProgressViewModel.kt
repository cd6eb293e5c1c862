/*
 * Keeps the progress screen's state in a state flow. The state is built in init and later changed
 * by the connectivity observer, the two fetch functions and refreshGoals, while routes and tip
 * sheets go to the screen through two channels. A series tap goes through
 * showSensitiveDataHintOrNavigateToMeasurements, which may send a tip sheet in place of navigating
 * before onSeriesSelected picks between the new weight chart and the generic graph. The caller
 * must run fetchDietTrendsData and fetchGraphsData itself; until the first of them finishes,
 * dietTrends stays Loading whenever its toggle was on.
 */
package com.garvavia.ui.progress

import kotlinx.coroutines.CoroutineDispatcher
import unnamed.AlertDialogData
import unnamed.ChannelFactory

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import androidx.lifecycle.viewModelScope
import com.garvavia.diga.R
import kotlinx.coroutines.launch
import unnamed.AnalyticsEvents
import unnamed.BaseViewModel
import unnamed.DietTrendsAnalytics
import unnamed.EmptyValues
import unnamed.EventLogger2
import unnamed.FeatureFlag
import unnamed.FeatureToggleSync
import unnamed.findBySeriesId
import unnamed.FeaturesConfigRepository
import unnamed.GoalsViewState
import unnamed.HealthViewState
import unnamed.IntValue
import unnamed.MeasurementSeries
import unnamed.ObservableToggle
import unnamed.observe
import unnamed.PreferencesRepository
import unnamed.RemoteFeatureTogglesHolder
import unnamed.SeriesWarningFactory
import unnamed.StateValue
import unnamed.StringLiteral
import unnamed.TextValue
import unnamed.TimberLogger
import unnamed.WeightChartLoader
import unnamed.WeightMeasurement2
import unnamed.getWeeklyWeightGoal
import unnamed.logEvent
import unnamed.NavigatorHolder2

class ProgressViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val errorLogger: TimberLogger,
    private val userDataStorage: PreferencesRepository,
    private val analytics: EventLogger2,
    private val navigationHelper: DietTrendsAnalytics,
    val progressNavigationHints: RemoteFeatureTogglesHolder,
    val remoteFeatureTogglesProvider: FeatureToggleSync,
    private val profileStorage: FeaturesConfigRepository,
    private val connectionManager: ObservableToggle,
    private val dietTrendsRepository: ChartDataLoader,
    private val dataMapper: WeightChartLoader,
    private val sensitiveDataDetector: SeriesWarningFactory
) : BaseViewModel<ProgressViewState>(errorLogger) {

    /**
     * Private, so only this class sends routes; the screen receives them through navigation.
     */
    private val navigationFlow =
        ChannelFactory.createDropOldestChannel<ProgressNavigation>()
    val alertFlow =
        ChannelFactory.createDropOldestChannel<ProgressEvent>()

    /**
     * These getters return the same channel and dispatcher objects on every read; no new instance
     * is made.
     */
    val events get() = alertFlow
    val navigation get() = navigationFlow
    val dispatcher get() = ioDispatcher

    private var selectedSeries: MeasurementSeries? = null

    // Set to false once the dietary preferences screen has been shown, so the next call skips it
    private var skipDietPreferenceDisplay = true

    /**
     * state must be assigned before the observer below starts, because that observer calls
     * state.update.
     */
    init {
        val goalsViewStateValue = buildGoalsViewState()

        // The toggle is read only here; fetchDietTrendsData still writes its result whatever the
        // toggle says later.
        val dietTrends: ProgressState =
            if (remoteFeatureTogglesProvider.isToggleEnabled(FeatureFlag.DietTrends)) {
                // Loading is shown until fetchDietTrendsData replaces it with Success or Failure.
                ProgressState.Loading
            } else {
                ProgressState.NotAvailable
            }

        // Zero logged series and no graphs until fetchGraphsData succeeds.
        val healthViewState = HealthViewState(0)

        // isOnline starts as true until the observer below sends its first value.
        state = MutableStateFlow(
            StateValue(
                ProgressViewState(
                    isOnline = true,
                    dietTrends = dietTrends,
                    goalsViewState = goalsViewStateValue,
                    healthViewState = healthViewState
                ),
                EmptyValues
            )
        )

        // Runs on ioDispatcher for as long as viewModelScope lives. Each value copies only
        // isOnline, and update retries its compare-and-set, so a fetch writing state at the same
        // time keeps its fields.
        viewModelScope.launch(ioDispatcher) {
            connectionManager.observe().collect { isOnline ->
                state.update { it.copy(it.viewState.copy(isOnline = isOnline)) }
            }
        }
    }

    /**
     * The new chart is used only when the toggle is on and the id resolves to WEIGHT; weight with
     * the toggle off, or any other series, goes to NavigateToGraph. trySend returns at once and
     * its result is not checked.
     */
    fun onSeriesSelected(series: MeasurementSeries) {
        val seriesId = series.seriesId
        val selected = MeasurementSeries.findBySeriesId(seriesId)
        navigationFlow.trySend(
            if (remoteFeatureTogglesProvider.isToggleEnabled(FeatureFlag.NewWeightChart) &&
                selected == MeasurementSeries.WEIGHT
            ) {
                ProgressNavigation.NavigateToNewMeasurementChart(seriesId)
            } else {
                ProgressNavigation.NavigateToGraph(seriesId)
            }
        )
    }

    /**
     * Only logs the analytics event; it sends no route.
     */
    fun openSeriesMeasurements(seriesId: Int) {
        analytics.trackOpenGraphEvent(MeasurementSeries.findBySeriesId(seriesId))
    }

    /**
     * Same route rule as onSeriesSelected, but it suspends on send inside a coroutine instead of
     * calling trySend.
     */
    fun emitNavigation(seriesId: Int) {
        viewModelScope.launch {
            val series = MeasurementSeries.findBySeriesId(seriesId)
            val route =
                if (remoteFeatureTogglesProvider.isToggleEnabled(FeatureFlag.NewWeightChart) &&
                    series == MeasurementSeries.WEIGHT
                ) {
                    ProgressNavigation.NavigateToNewMeasurementChart(seriesId)
                } else {
                    ProgressNavigation.NavigateToGraph(seriesId)
                }
            navigationFlow.send(route)
        }
    }

    fun handleDietPreferenceScreenDisplay() {
        viewModelScope.launch {
            // A null cachedConfiguration makes the comparison false, so it counts as not
            // submitted.
            val submitted = profileStorage.cachedConfiguration?.dietRequirementsSubmitted == true
            // Trace while unsubmitted: the first call sends the route, the second only resets the
            // flag, and the third sends it again. A submitted profile resets the flag, so once the
            // requirements are unsubmitted the next call sends the route.
            if (submitted || !skipDietPreferenceDisplay) {
                skipDietPreferenceDisplay = true
            } else {
                navigationFlow.send(ProgressNavigation.NavigateToDietaryPreferences)
                skipDietPreferenceDisplay = false
            }
        }
    }

    fun showSensitiveDataHintOrNavigateToMeasurements(series: MeasurementSeries) {
        viewModelScope.launch {
            selectedSeries = series

            // A null warning means the series needs no hint and goes straight to navigation.
            val warning = sensitiveDataDetector.createWarning(series)
            if (warning == null) {
                onSeriesSelected(series)
                return@launch
            }

            val flag = warning.preferenceKey
            // Once the key is stored, later taps on any series whose warning has this key skip the
            // sheet.
            if (userDataStorage.isFlagSet(flag)) {
                onSeriesSelected(series)
                return@launch
            }

            // On this path nothing navigates; the user must tap the series again after seeing the
            // sheet.
            alertFlow.send(
                ProgressEvent.OpenTipBottomSheet(
                    bottomSheetData = AlertDialogData(
                        iconResId = warning.iconResId,
                        titleResId = R.string.sensitive_data_alert_title,
                        descriptionResId = R.string.sensitive_data_alert_message,
                        actionTextResId = R.string.sensitive_data_alert_action
                    )
                )
            )

            AnalyticsEvents.track(
                analytics,
                "Display sensitive health data hint",
                mapOf("measurement_type" to warning.measurement.type)
            )
            // The key is stored only after the sheet has been sent and the event tracked.
            userDataStorage.setFlag(flag)
        }
    }

    /**
     * The last seven days' meal logs, today left out: their average per day and their nutrients' chart entries.
     */
    suspend fun fetchDietTrendsData() {
        runCatching {
            // The summary is written straight into dietTrends; any throw logs the error and sets
            // Failure.
            dietTrendsRepository.loadSummary(7)
        }.onSuccess { summary ->
            state.update { it.copy(it.viewState.copy(dietTrends = summary)) }
        }.onFailure { throwable ->
            errorLogger.logError(throwable)
            state.update { it.copy(it.viewState.copy(dietTrends = ProgressState.Failure)) }
        }
    }

    /**
     * How many series the backend holds measurements of and the graphs of those series (the weight graph's goal:
     * the weekly weight goal tracked for the patient); a failed load keeps the last ones.
     */
    suspend fun fetchGraphsData() {
        runCatching {
            // Flattens every timestamp group into one list and groups it by series id as a Long.
            // Both dataMapper fields are set before loadChartItems is called, and -1f is stored
            // when no weekly goal is returned.
            val measurements = dataMapper.settings.getMeasurementsByTimestamp().values.flatten()
            dataMapper.seriesMeasurements = measurements.groupBy { it.seriesId.toLong() }
            dataMapper.rawLatestWeight = dataMapper.settings.getWeeklyWeightGoal() ?: -1f
            measurements to dataMapper.loadChartItems()
        }.onSuccess { (measurements, graphs) ->
            val loggedSeries = measurements.map { it.seriesId }.distinct().size
            state.update { it.copy(it.viewState.copy(healthViewState = HealthViewState(loggedSeries, graphs))) }
        }.onFailure { errorLogger.logError(it) }
    }

    /**
     * The journey card at [index] shown (HealthScreen's page change): the "Swipe through progress graphs" event with its
     * series, as TrackSwipeThroughGraphs sends it.
     */
    fun trackSwipeThroughGraphs(index: Int) {
        // The index counts only NavigatorHolder2 items, so other card types do not shift it. With
        // 3 such graphs, index 3 returns without logging.
        val graphs = state.value.data.healthViewState.graphs.filterIsInstance<NavigatorHolder2>()
        val graph = graphs.getOrNull(index) ?: return
        analytics.logEvent(
            "Swipe through progress graphs",
            mapOf("destination_graph" to graph.navigator.series.name, "graph_carousel_index" to index, "total_carousel_size" to graphs.size),
        )
    }

    /** The habits' fluids card: the fluids' graph. */
    fun onFluidsCardClicked() {
        // Fluids and activity always take the generic graph route, with no check of the new-chart
        // toggle.
        navigationFlow.trySend(ProgressNavigation.NavigateToGraph(MeasurementSeries.FLUIDS.seriesId))
    }

    /** The habits' activity card: the activity's graph. */
    fun onActivityCardClicked() {
        navigationFlow.trySend(ProgressNavigation.NavigateToGraph(MeasurementSeries.DURATION.seriesId))
    }

    /** The diet trends card: diet trends. */
    fun onDietTrendsPressed() {
        navigationFlow.trySend(ProgressNavigation.NavigateToDietTrends)
    }

    /** The motto's edit (ProgressScreenUi's GoalsSection calls it): the tab takes the edited motto back (ProgressNavigationCollector). */
    fun onEditGoalClicked() {
        navigationFlow.trySend(ProgressNavigation.NavigateToEditPersonalGoal)
    }

    /** The motto as the preferences keep it now (after an edit). */
    fun refreshGoals() {
        // Replaces only goalsViewState and leaves the other fields as they are.
        state.update { it.copy(it.viewState.copy(goalsViewState = buildGoalsViewState())) }
    }

    private fun buildGoalsViewState(): GoalsViewState {
        val motto = userDataStorage.motto
        // An empty or whitespace-only motto shows the example string resource and the inactive
        // state. Otherwise the motto is wrapped in quotes, so Run becomes "Run".
        val mottoTextValue: TextValue = if (motto.isBlank()) {
            IntValue(R.string.progress_screen_user_motivation_example)
        } else {
            StringLiteral("\"$motto\"")
        }
        return GoalsViewState(
            motto = mottoTextValue,
            displayInactiveState = motto.isBlank()
        )
    }

}
