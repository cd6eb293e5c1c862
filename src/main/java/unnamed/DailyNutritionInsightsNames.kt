package unnamed

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.garvavia.common.meal.model.UpdateMealLog
import com.garvavia.home.ui.dailyNutritionInsights.DailyNutritionInsightsFragment
import java.time.LocalDate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

// What DailyNutritionInsightsFragment and its collector (DailyNutritionInsightsCollector) call that no file
// holds, written from their calls.

/** The insights screen's one-off events, as DailyNutritionInsightsCollector follows them. */
sealed interface InsightsEvent {
    data object NavigateBack : InsightsEvent

    /** The meal log, opened from the daily feedback. */
    data object OpenDailyFeedback : InsightsEvent

    data class OpenRecipe(val recipe: Recipe) : InsightsEvent
}

/** What the fragment collects its events from (its view model). */
interface InsightsEventSource {
    val events: Flow<InsightsEvent>
}

/** The day's meal logs the insights list, kept by id for the log a tap opens (LogDetailActivity). */
class DayMealLogs(private val updateMapper: MealLogUpdateMapper) {
    private var logs: Map<Long, MealLog> = emptyMap()

    fun keep(dayLogs: List<MealLog>) {
        logs = dayLogs.associateBy { it.id }
    }

    fun updateLogOf(logId: Long): UpdateMealLog? = logs[logId]?.let(updateMapper::toUpdateMealLog)
}

/**
 * The daily nutrition insights: the day's feedback as the meal log repository publishes it (null until it has
 * loaded) and today's meal logs, oldest first. Back and the empty day's meal log button are events for the
 * fragment.
 */
class DailyNutritionInsightsViewModel(
    private val repository: DailyMealLoggingFeedbackRepository,
    private val dateTimeHelper: DateTimeHelper,
    val storage: DayMealLogs,
    private val dispatcher: CoroutineDispatcher,
    private val logger: LogWriter,
) : ViewModel(), InsightsEventSource {
    private val eventFlow = MutableSharedFlow<InsightsEvent>(extraBufferCapacity = 1)
    override val events: Flow<InsightsEvent> = eventFlow

    val feedback: StateFlow<DailyMealLoggingFeedback?> = repository.observeDailyFeedback().state

    private val dayLogs = MutableStateFlow<List<MealLog>>(emptyList())
    val mealLogs: StateFlow<List<MealLog>> = dayLogs

    init {
        viewModelScope.launch(dispatcher) {
            val today: LocalDate = dateTimeHelper.currentLocalDateTime().toLocalDate()
            runCatching { repository.getMealLogsByDate(today, today)[today].orEmpty().sortedBy { it.referenceDate } }
                .onSuccess {
                    storage.keep(it)
                    dayLogs.value = it
                }
                .onFailure { logger.logError(it) }
        }
    }

    fun onBackClicked() {
        eventFlow.tryEmit(InsightsEvent.NavigateBack)
    }

    fun onLogMealClicked() {
        eventFlow.tryEmit(InsightsEvent.OpenDailyFeedback)
    }
}

/** Injects the insights screen (its Hilt injector). */
interface DailyNutritionInsightsFragmentInjector {
    fun inject(dailyNutritionInsightsFragment: DailyNutritionInsightsFragment)
}

/**
 * DailyNutritionInsightsFragment's generated Hilt base: its fragment component injects it once, on attach; the
 * view model's events are followed while the view is started.
 */
abstract class DailyNutritionInsightsBaseFragment : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as DailyNutritionInsightsFragmentInjector).inject(this as DailyNutritionInsightsFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragment = this as DailyNutritionInsightsFragment
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { fragment.collectEvents(fragment.viewModel) }
        }
    }
}

/** The meal log's intents for the daily feedback (the graph's home screen keeps the same factory). */
val DailyNutritionInsightsFragment.logNavigator: MeasurementIntentFactory2
    get() = MeasurementIntentFactory2(requireActivity())

/** What the graph hands the insights screen to navigate with: the NavController it was injected with. */
class NavigatorWrapper(val kind: Int, val host: NavController) : Navigator

val Navigator.host: Any get() = (this as NavigatorWrapper).host

/** The app's theme under the insights' name for it. */
@Composable
fun GarvaviaTheme(content: @Composable () -> Unit) = AppTheme(content = content)

object GarvaviaThemeExtras {
    val colors: AppColors
        @Composable get() = LocalAppColors.current
}

fun Color.isSameColor(other: Color): Boolean = this == other

/** ViewCompositionStrategy's minified names: b is the strategy that disposes with the view tree's lifecycle. */
object mB2 {
    object b {
        @JvmField
        val a: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
    }
}
