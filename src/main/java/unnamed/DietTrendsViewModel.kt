/*
 * Drives a diet trends screen. On creation it seeds the state with the recipes toggle, tracks the
 * screen opening when a log date was saved, and loads the meal logs from seven days ago through
 * yesterday. Loaded logs are kept in a map sorted newest date first. They are then flattened into
 * the view state together with the count of logged days; a failed load only logs the error and
 * switches loading off. Navigation events go through a buffered channel exposed as events, and
 * each filter change both updates the state and is tracked.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import java.util.TreeMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.withContext
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.toJavaLocalDate

class DietTrendsViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val dateTimeHelper: DateTimeHelper,
    private val diaryRepository: DailyMealLoggingFeedbackRepository,
    private val stringProvider: IStringProvider,
    private val navigationHelper: DietTrendsMealLogMapper,
    private val timberLogger: TimberLogger,
    remoteFeatureTogglesProvider: RemoteFeatureToggles,
    private val saver: DietTrendsAnalytics,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<DietTrendsViewState>(timberLogger) {
    private val errorHandler = Channel<UiError>()

    /** The screen's navigation events (ItemSelectedHandler sends a log to edit). */
    val mutableState = Channel<NavigationEvent3>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to a single collector. The buffer lets trySend succeed while
     * no one collects, until it fills.
     */
    val events = mutableState.receiveAsFlow()

    /**
     * Holds the logs newest date first after a successful load, and stays empty until then.
     */
    private var mealLogsByDate: Map<LocalDate, List<MealLog>> = emptyMap()

    init {
        // lazy reads the saved log date at most once, on first access.
        val logDate = lazy { savedStateHandle.get<String>(UserIntentValues.LOG_DATE) }

        state = MutableStateFlow(
            value = StateValue(
                DietTrendsViewState(
                    recipesEnabled = remoteFeatureTogglesProvider.isToggleEnabled(FeatureFlag.Recipes),
                ),
                UiEffects(),
            ),
        )

        // Tracking happens only when a log date string was passed in the saved state.
        logDate.value?.let(saver::trackScreenOpened)
        fetchPastMealLogs()
    }

    fun fetchPastMealLogs() {
        // Date range from seven days ago to yesterday
        val now = dateTimeHelper.getPreferences()
        // If today is day 10 of a month, start is day 3 and end is day 9, giving seven days that
        // stop before today.
        val startDate = now.minusUnits(7, DateTimeUnit.DAY).date.toJavaLocalDate()
        val endDate = now.minusUnits(1, DateTimeUnit.DAY).date.toJavaLocalDate()
        val (formattedStart, formattedEnd) = dateTimeHelper.formatDateRange(startDate, endDate)
        // The formatted range label is passed to validate before loading starts, so it shows while
        // data is still on the way.
        updateState { state ->
            state.validate("$formattedStart - $formattedEnd")
        }

        viewModelScope.launch(dispatcher) {
            runCatching {
                return@runCatching diaryRepository.getMealLogsByDate(startDate, endDate)
            }
                .onSuccess { logsByDate ->
                    mealLogsByDate =
                        TreeMap<LocalDate, List<MealLog>>(compareByDescending<LocalDate> { it }).apply {
                            putAll(logsByDate)
                        }

                    // updateViewState runs in a new coroutine only after the map has been
                    // replaced.
                    viewModelScope.launch(dispatcher) {
                        updateViewState()
                    }
                }.onFailure {
                    // On failure the previously loaded logs stay, and only the loading flag is
                    // cleared.
                    timberLogger.logError(it)
                    updateState { state ->
                        state.copy(data = state.data.copy(isLoading = false))
                    }
                }
        }
    }

    /**
     * The list of the loaded logs (UpdateViewStateContinuation): the days with a log counted, today's logs
     * left out, each log mapped on the mapper's dispatcher.
     */
    private suspend fun updateViewState() {
        val currentLogs = mealLogsByDate.map { it.value }.flatten()
        // loggedDays counts distinct days over all loaded logs, before today's logs are filtered
        // out below.
        val totalDays = currentLogs.map { it.referenceDate.toLocalDate() }.distinct().size
        val mealLogs = currentLogs
            .filter { !dateTimeHelper.isToday(it.referenceDate.toLocalDate()) }
            .map { withContext(navigationHelper.source) { DietTrendsMealLogMapping(it, navigationHelper).invoke(this) } }
        updateState { state ->
            state.copy(data = state.data.copy(isLoading = false, mealLogs = mealLogs, loggedDays = totalDays))
        }
    }

    /** One nutrient shown, or all (null); tracked by its label (DietTrendsFilterHandler). */
    fun onFilterSelected(filter: NutrientFilter?) {
        updateState { state -> state.copy(data = state.data.copy(filter = filter)) }
        // A null filter is tracked as "all", and any other filter by its lowercase name.
        saver.trackLabel(filter?.name?.lowercase() ?: "all")
    }

    /** The analytics DietTrendsTapAction tracks the recipes button with. */
    val stateSaver: DietTrendsAnalytics get() = saver

    fun onRecipesPressed() = DietTrendsTapAction(this).invoke()

    fun onLogMealPressed() {
        // trySend returns without sending, instead of suspending, when the buffer is full.
        mutableState.trySend(NavigationEvent3.NavigateToCreateNewMeal)
    }

    fun onBackPressed() {
        mutableState.trySend(NavigationEvent3.NavigateBack)
    }
}
