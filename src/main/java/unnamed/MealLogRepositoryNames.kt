package unnamed

import com.garvavia.common.model.NetworkMetadata
import com.garvavia.measurement.model.request.NetworkMealLog
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

// What DailyMealLoggingFeedbackRepository (the meal log's repository) calls that no file holds, written from its calls.

/** A picture file as a request part. */
fun FileRequestBody(type: MediaType, file: File): RequestBody = file.asRequestBody(type)

object MediaTypes {
    fun parse(type: String): MediaType = type.toMediaType()
}

/** Starts the block on the app's scope; a failure (e.g. offline) is logged, not thrown at the app. */
fun CoroutineScope.launchWithDefaults(block: suspend CoroutineScope.() -> Unit) =
    launch(CoroutineExceptionHandler { _, e -> TimberLogger().logError(e) }, block = block)

/** The daily feedback as the repository publishes it: null until the first refresh has ended. */
class ObservableFeedback(val state: StateFlow<DailyMealLoggingFeedback?>)

/** The metadata keys a meal log's labels travel under. */
enum class MealMetadataKey {
    Healthiness, Mindfulness, AppetiteLevel, MealType, ModelVersion, ParentId, AiMealDescription;

    fun networkKey(): String = "MEAL_" + name.uppercase(Locale.ROOT)
}

/** A staged meal log as the backend takes it: its labels (each set joined with ';' already) and kept metadata. */
class NetworkMealLogMapper(private val dateTimeHelper: DateTimeHelper) {
    fun toNetwork(mealLog: StagedMealLog): NetworkMealLog {
        val labels = listOf(
            MealMetadataKey.Healthiness to mealLog.healthinessLabels,
            MealMetadataKey.Mindfulness to mealLog.mindfulnessLabels,
            MealMetadataKey.AppetiteLevel to mealLog.appetiteLevelLabel,
            MealMetadataKey.MealType to mealLog.mealTypeLabel,
            MealMetadataKey.ModelVersion to mealLog.classifierModelVersion,
            MealMetadataKey.ParentId to mealLog.mealLogMetadata.parentId?.toString(),
            MealMetadataKey.AiMealDescription to mealLog.mealLogMetadata.aiMealDescription,
        ).mapNotNull { (key, value) -> value?.takeIf { it.isNotEmpty() }?.let { NetworkMetadata(key.networkKey(), it) } }
        return NetworkMealLog(
            uuid = mealLog.uuid,
            referenceDate = dateTimeHelper.formatUtc(mealLog.referenceDate.toInstant().atZone(dateTimeHelper.defaultZone())),
            description = mealLog.description,
            metadata = labels + mealLog.unknownMetadata.map { (key, value) -> NetworkMetadata(key, value) },
        )
    }
}

/** The nutrients the daily feedback rates, under the backend's names. */
enum class NutrientType(val backEndName: String) {
    ProteinQuantity("PROTEIN_QUANTITY"),
    CarbsQuantity("CARBS_QUANTITY"),
    FatsQuantity("FATS_QUANTITY"),
    SaturatedFatsQuantity("SATURATED_FATS_QUANTITY"),
    WholegrainCarbsQuantity("WHOLEGRAIN_CARBS_QUANTITY"),
    SugarQuantity("SUGAR_QUANTITY"),
    FiberQuantity("FIBER_QUANTITY"),
}

/** The did-well feedbacks (DidWellFeedbackType's texts): five for each nutrient the day got right. */
enum class PositiveFeedbackType(val category: NutrientType) {
    Protein1(NutrientType.ProteinQuantity), Protein2(NutrientType.ProteinQuantity), Protein3(NutrientType.ProteinQuantity),
    Protein4(NutrientType.ProteinQuantity), Protein5(NutrientType.ProteinQuantity),
    Carbs1(NutrientType.CarbsQuantity), Carbs2(NutrientType.CarbsQuantity), Carbs3(NutrientType.CarbsQuantity),
    Carbs4(NutrientType.CarbsQuantity), Carbs5(NutrientType.CarbsQuantity),
    Fats1(NutrientType.FatsQuantity), Fats2(NutrientType.FatsQuantity), Fats3(NutrientType.FatsQuantity),
    Fats4(NutrientType.FatsQuantity), Fats5(NutrientType.FatsQuantity),
    SaturatedFats1(NutrientType.SaturatedFatsQuantity), SaturatedFats2(NutrientType.SaturatedFatsQuantity),
    SaturatedFats3(NutrientType.SaturatedFatsQuantity), SaturatedFats4(NutrientType.SaturatedFatsQuantity),
    SaturatedFats5(NutrientType.SaturatedFatsQuantity),
    WholegrainCarbs1(NutrientType.WholegrainCarbsQuantity), WholegrainCarbs2(NutrientType.WholegrainCarbsQuantity),
    WholegrainCarbs3(NutrientType.WholegrainCarbsQuantity), WholegrainCarbs4(NutrientType.WholegrainCarbsQuantity),
    WholegrainCarbs5(NutrientType.WholegrainCarbsQuantity),
    Sugar1(NutrientType.SugarQuantity), Sugar2(NutrientType.SugarQuantity), Sugar3(NutrientType.SugarQuantity),
    Sugar4(NutrientType.SugarQuantity), Sugar5(NutrientType.SugarQuantity),
    Fiber1(NutrientType.FiberQuantity), Fiber2(NutrientType.FiberQuantity), Fiber3(NutrientType.FiberQuantity),
    Fiber4(NutrientType.FiberQuantity), Fiber5(NutrientType.FiberQuantity);

    val id: String get() = name

    /** A did-well feedback is for a nutrient the day got right. */
    val level: StatusLevel get() = StatusLevel.OK
}

typealias PositiveFeedback = PositiveFeedbackType

/** The do-today feedbacks: the nutrient and the way the day missed it (DailyFeedbackMapper's six remedies). */
enum class ImprovementFeedback(val category: NutrientType, val level: StatusLevel) {
    LowFiber(NutrientType.FiberQuantity, StatusLevel.Low),
    HighFats(NutrientType.FatsQuantity, StatusLevel.High),
    LowFats(NutrientType.FatsQuantity, StatusLevel.Low),
    HighCarbs(NutrientType.CarbsQuantity, StatusLevel.High),
    HighSugar(NutrientType.SugarQuantity, StatusLevel.High),
    LowProtein(NutrientType.ProteinQuantity, StatusLevel.Low);

    val id: String get() = name
}

/** The time converter the meal log mapping reads the backend's times with. */
typealias TimeConverter = DateTimeHelper

/** Handed to the meal log repository, which calls none of its members. */
class FeedbackSelectionMapper

/** The food picture analysis (FoodImageAnalysisApi) with what its requests need: the language, the dispatcher, the problem reader. */
class MealLogRepository(
    val service: FoodImageAnalysisApi,
    val languageProvider: LocaleContext,
    val dispatcher: kotlinx.coroutines.CoroutineDispatcher,
    val moshi: com.squareup.moshi.Moshi,
)

/** The language the analysis is asked in, e.g. de-DE. */
fun LocaleContext.getLanguageTag(): String = getLocale().toLanguageTag()

/** A meal picture's description by the backend's analysis (GetMealLogImageAnalysisCoroutine). */
class GetMealLogImageAnalysisUseCase(val repository: MealLogRepository) {
    suspend fun analyze(bitmap: android.graphics.Bitmap): String = GetMealLogImageAnalysisCoroutine(this, bitmap)()
}
