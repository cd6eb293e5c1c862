package unnamed

import androidx.navigation.NavController
import com.garvavia.common.meal.model.UpdateMealLog
import com.garvavia.measurement.model.response.MealAiAnalysisResponse
import javax.inject.Provider

// What the diet trends screen (DietTrendsFragment, DietTrendsViewModel) names that no file holds, written from
// their calls; the other version's pieces (DietTrendsFilterHandler, DietTrendsTapAction, UpdateViewStateContinuation,
// MacroFeedbackContent) name the view model's members otherwise and stay out.

val ContextConfig.navController: NavController get() = config!!

/** Follows one of the view model's events (DietTrendsNavigationHandler). */
suspend fun ContextConfig.navigate(event: DietTrendsEvent) = DietTrendsNavigationHandler<Unit>(this).emit(event)

/** The screen's events: back, a new meal log, a logged meal to edit, the recipes. */
typealias DietTrendsEvent = NavigationEvent3

typealias RemoteFeatureToggles = FeatureToggleSync

typealias IStringProvider = AnswerListener

/** What a failed load tells the screen (the view model keeps a channel of them). */
class UiError

/** The status the screen's state starts with: no work has ended yet. */
class UiEffects

/** Where the saved-state arguments of the screen lie: the entry route (the deep link passes "deep link"). */
object UserIntentValues {
    const val LOG_DATE = "diet_trends_entry_route"
}

/** The nutrients the screen can show one at a time (null: all). */
enum class NutrientFilter { CARBS, FAT, PROTEIN, FIBRE, SUGAR }

/** What the screen shows: the last seven days before today, their meal logs newest first. */
data class DietTrendsViewState(
    val recipesEnabled: Boolean = false,
    val dateRange: String = "",
    val isLoading: Boolean = true,
    val mealLogs: List<MealLog2> = emptyList(),
    val loggedDays: Int = 0,
    val filter: NutrientFilter? = null,
)

/** The range label of the seven days shown. */
fun StateValue<DietTrendsViewState>.validate(dateRange: String) = copy(data = data.copy(dateRange = dateRange))

/** The diet trends screen's analytics events. */
class DietTrendsAnalytics(val analytics: EventLogger2) {
    fun trackScreenOpened(source: String) = analytics.track("Open diet trends", mapOf("source" to source))

    fun trackLabel(label: String) = analytics.track("Tap diet trends label", mapOf("label" to label))
}

/** Sends [element] if the channel takes it now (DietTrendsTapAction's event). */
fun <E> kotlinx.coroutines.channels.SendChannel<E>.offerValue(element: E): Boolean = trySend(element).isSuccess

/** A meal log's nutrients: its analysis, if the backend made one. */
class MealItemsMapper {
    fun map(log: MealLog): MealAiAnalysisResponse? = log.mealAiAnalysis
}

fun MealLogUpdateMapper.map(log: MealLog): UpdateMealLog = toUpdateMealLog(log)

/** What DietTrendsMealLogMapping turns a meal log into a list entry with. */
class DietTrendsMealLogMapper(
    val configProvider: Provider<ApiConfig>,
    val dateFormatter: DateTimeHelper,
    val strings: IStringProvider,
    val mealItemsMapper: MealItemsMapper,
    val updateMealLogMapper: MealLogUpdateMapper,
    val source: kotlinx.coroutines.CoroutineDispatcher,
)

/** Injects the diet trends screen (its Hilt injector). */
interface DietTrendsFragmentInjector {
    fun inject(dietTrendsFragment: com.garvavia.feature.dietTrends.DietTrendsFragment)
}

/** DietTrendsFragment's generated Hilt base: its fragment component injects it once, on attach. */
abstract class BaseDietTrendsFragment : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as DietTrendsFragmentInjector).inject(this as com.garvavia.feature.dietTrends.DietTrendsFragment)
        }
    }
}
