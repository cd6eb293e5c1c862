package unnamed

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.garvavia.diga.R
import java.time.ZonedDateTime
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher

// The day's log rows (MeasurementItemMapper, with the log to update of each row from MealLogItemMapper)
// name the series entries and their collaborators as below: the entries of this tree under the names
// the mappers give them, and what no file had, written from the mappers' calls.

typealias StepsRecord = Steps

internal typealias ActivityEvent = Activity

/** A row's unit: a string resource (IntValue) or a literal. */
typealias ValueUnit = TextValue

/** A blood pressure row's pulse, as the row composable reads it: its value and unit. */
typealias BloodPressurePulse = TitledEntry

data class TitledEntry(val value: String, val title: TextValue)

/** What every log row shows, with the log it opens for editing (none for a symptom survey). */
data class UiLogData(
    val logId: Number,
    @DrawableRes val iconRes: Int,
    val title: TextValue,
    val subtitle: TextValue?,
    val timestamp: String,
    val showLogType: Boolean,
    val verified: Boolean,
    val allowLongPress: Boolean,
    val updateLog: LogUpdate? = null,
) {
    companion object {
        fun withUpdateLog(data: UiLogData, updateLog: LogUpdate?): UiLogData = data.copy(updateLog = updateLog)
    }
}

/** A tag of a row: an icon, a name or both. */
data class TagItem(@DrawableRes val imageId: Int? = null, @StringRes val nameId: Int? = null)

object StatusUtils {
    /** A row shows where its entry came from when it wasn't logged by hand in the app. */
    fun isActive(source: ActivitySource?): Boolean = source != null && source != ActivitySource.MANUAL
}

object NumberUtils {
    fun parseNumber(value: String?): Double? = value?.trim()?.toDoubleOrNull()
}

object ContextUtils {
    /** The id of the string resource of that name, 0 when there is none. */
    fun getStringResourceId(context: Context, name: String): Int =
        context.resources.getIdentifier(name, "string", context.packageName)
}

object DateUtils {
    @JvmStatic
    fun toDate(time: ZonedDateTime): Date = time.toDate()
}

/** The blood sugar tags a row names: the reading's meal context or its sport or hypo tag. */
enum class GlucoseTag(val stringName: String, @StringRes val stringId: Int) {
    FASTING("FASTING", R.string.fasting),
    BEFORE_MEAL("BEFORE_MEAL", R.string.before_meal),
    AFTER_MEAL("AFTER_MEAL", R.string.after_meal),
    AFTER_SPORT("AFTER_SPORT", R.string.sport_button_text),
    SPORT("SPORT", R.string.sport_button_text),
    HYPO("HYPO", R.string.hypo_feeling_button_text),
}

fun MeasurementFormatter.format(value: String?, dataSeries: MeasurementSeries): FormattedValue =
    format(value.orEmpty(), dataSeries)

fun BodyMetricsSource.weightTitle(): TextDisplayBase = preferredUnit

val TextDisplayBase.text: String get() = label

val GraphUnit.text: String get() = label

// The formatters and context each series' rows use.
class ValueHolder4(val value: MeasurementFormatter)

class BloodGlucoseFormatter(val formatter: MeasurementFormatter)

class MoodFeature(val logger: TimberLogger, val context: Context)

class FluidsFeature(val formatter: MeasurementFormatter, val context: Context)

/** Handed to the mapper, which calls none of its members. */
class Dependency

// The entries' display time and source, under the names the rows read.
val Steps.label: String get() = time
val Steps.flag: ActivitySource get() = source
val WeightMeasurement2.label: String get() = time
val WeightMeasurement2.flag: ActivitySource get() = source
val WeightMeasurement2.verified: Boolean get() = isVerified
val BowelMovement.label: String get() = time
val BowelMovement.flag: ActivitySource get() = source
val Mood.label: String get() = time
val Mood.flag: ActivitySource get() = source
val WaistCircumference.label: String get() = time
val WaistCircumference.flag: ActivitySource get() = source
val BloodPressureMeasurement.id: Long get() = measurementId
val BloodPressureMeasurement.label: String get() = time
val BloodPressureMeasurement.flag: ActivitySource get() = source
val SaxendaEntry.label: String get() = time
val SaxendaEntry.flag: ActivitySource get() = source
val WegovyLog.label: String get() = time
val WegovyLog.flag: ActivitySource get() = source
val FluidIntake.label: String get() = time
val FluidIntake.flag: ActivitySource get() = source
val SymptomsSurvey.label: String get() = time
val SymptomsSurvey.flag: ActivitySource get() = source

/** A drink's tags: the drinks (each with its icon), then the additions (each with its name). */
val FluidIntake.fluids: List<String> get() = contextLabels
val FluidIntake.types: List<String> get() = customLabels

/** The row data of the rows written here (activity, symptoms, meal log): no subtitle, not verified, long-pressable. */
private fun rowData(logId: Number, @DrawableRes iconRes: Int, @StringRes title: Int, timestamp: String, source: ActivitySource?) =
    UiLogData(logId, iconRes, IntValue(title), null, timestamp, StatusUtils.isActive(source), verified = false, allowLongPress = true)

/** An activity's row: its minutes. */
class ActivityItemMapper {
    internal fun map(entry: Activity): HealthLog.GeneralLog = HealthLog.GeneralLog(
        data = rowData(entry.id, R.drawable.measurements_activity, R.string.activity, entry.time, entry.source),
        value = FormattedValue.RawString(entry.value, entry.value),
        unit = IntValue(R.string.minutes_unit),
    )
}

/** Symptoms logged together: one row with each symptom's value. */
class SymptomEventMapper {
    fun map(entry: SymptomEvent): HealthLog.SymptomsLog = HealthLog.SymptomsLog(
        data = rowData(entry.id, R.drawable.measurements_symptoms, R.string.symptoms, entry.time, entry.source),
        values = entry.symptoms,
    )
}

/**
 * A meal log's row, mapped off the main thread: its picture (by the environment's image address, as
 * MealLogUpdateMapper builds it), its text, and the diet trends link where that toggle is on.
 */
class MealLogRowMapper(
    val dispatcher: CoroutineDispatcher,
    private val apiConfig: ApiEnvironmentResolver,
    private val toggles: RemoteFeatureTogglesProvider,
) {
    fun mealLog(entry: MealLog): HealthLog.MealLog = HealthLog.MealLog(
        data = rowData(entry.id, R.drawable.measurements_food, R.string.measurement_menu_meal_log, entry.time, entry.source),
        imageUrl = entry.imageId?.let { apiConfig.record.imageUrlFormat.format(Locale.ROOT, it, "false") },
        description = entry.description,
        mealLogNutrition = MealLogNutrition(),
        tagList = emptyList(),
        dietTrendsEnabled = toggles.isEnabled(FeatureFlag.DietTrends),
    )
}

// The log to update of a row (MealLogItemMapper): the entry's record as MeasurementIntentFactory opens it.

/** A logged value as its update starts (MealLogItemMapper.toRecord): time, reference date, source and series, then what the series adds (a reading's own subtype among them). */
data class EntryRecord(
    val instantOfCompletion: Long,
    val date: Date,
    val source: ActivitySource?,
    val endInstant: Long?,
    val seriesId: Int,
    val value: String? = null,
    val unit: String? = null,
    val note: String? = null,
    val contextLabels: List<String> = emptyList(),
    val subTypeId: Long = 0,
) {
    /** The update the log screen edits; the entry's time is its measurement id. */
    fun toUpdateMeasurement(): UpdateMeasurement3 = UpdateMeasurement3(
        id = instantOfCompletion,
        referenceDate = date,
        valueStr = value.orEmpty(),
        unitStr = unit,
        context = contextLabels,
        noteStr = note,
        seriesId = seriesId,
        source = source ?: ActivitySource.MANUAL,
        subTypeId = subTypeId,
    )
}

/** The entry's source, for the entries that tell it. */
val TimestampedEntry.source: ActivitySource? get() = period

/** No entry of this tree has an end: each is a point in time. */
val TimestampedEntry.endInstant: Long? get() = null
val MeasurementReading.instant: Long get() = id
val MeasurementReading.endInstant: Long? get() = null
val SymptomValue.instant: Long get() = id
val SymptomValue.endInstant: Long? get() = null

val SymptomEvent.symptomsValues: List<SymptomValue> get() = symptoms

/** A reading's unit by its series id; a reading carries no note in this tree (its transformer reads none). */
val BloodGlucose.unitId: Int get() = unitType.seriesId
val BloodGlucose.note: String? get() = null
val UnitOfMeasure.id: Int get() = seriesId

object UnitCatalog {
    val glucoseUnit: UnitOfMeasure = MassConcentrationUnit.MILLIGRAMS_PER_DECILITER
}

object FallbackUnitCatalog {
    val glucoseUnit: UnitOfMeasure = SubstanceAmountConcentrationUnit.MILLIMOLES_PER_LITER
}

fun ActivityLog(record: EntryRecord): LogUpdate = UpdateActivityLog(record.toUpdateMeasurement())
fun BloodGlucoseLog(record: EntryRecord): LogUpdate = UpdateBloodGlucoseLog(record.toUpdateMeasurement())
fun BowelMovementLog(record: EntryRecord): LogUpdate = UpdateBowelMovementLog(record.toUpdateMeasurement())
fun BloodPressureLog(records: List<EntryRecord>): LogUpdate =
    UpdateBloodPressureLog(ArrayList(records.map(EntryRecord::toUpdateMeasurement)))
fun WegovyUpdateLog(record: EntryRecord): LogUpdate = UpdateWegovyLog(record.toUpdateMeasurement())
fun SaxendaLog(record: EntryRecord): LogUpdate = UpdateSaxendaLog(record.toUpdateMeasurement())
fun FluidLog(record: EntryRecord): LogUpdate = UpdateFluidLog(record.toUpdateMeasurement())
fun WeightLog(record: EntryRecord): LogUpdate = UpdateWeightLog(record.toUpdateMeasurement())
fun WaistCircumferenceLog(record: EntryRecord): LogUpdate = UpdateWaistCircumferenceLog(record.toUpdateMeasurement())
fun MoodLog(record: EntryRecord): LogUpdate = UpdateMoodLog(record.toUpdateMeasurement())
fun StepsLog(record: EntryRecord): LogUpdate = UpdateStepsLog(record.toUpdateMeasurement())
fun SymptomLog(records: List<EntryRecord>): LogUpdate =
    UpdateSymptomLog(ArrayList(records.map(EntryRecord::toUpdateMeasurement)))

typealias MealUpdateLog = UpdateMealLog2

/** What ActionTask's date pick reads: an epoch-millisecond value, or none. */
interface NumberSource {
    fun read(): Number?
}

/** The home screen's log rows as the graph builds them: each series' formatter over the user's units, the meal logs' rows off the main thread. */
object HomeLogRows {
    @JvmStatic
    fun create(
        context: Context,
        units: BodyMetricsSource,
        environment: ApiEnvironmentResolver,
        dateHelper: DateTimeHelper,
        toggles: RemoteFeatureTogglesProvider,
    ): MeasurementItemMapper {
        fun formatter() = MeasurementFormatter(units, NumberFormatter(), TimberLogger())
        return MeasurementItemMapper(
            ActivityItemMapper(), ValueHolder4(formatter()), Dependency(), BloodGlucoseFormatter(formatter()),
            ActionTask(null as ActionListener?) {}, MoodFeature(TimberLogger(), context), FluidsFeature(formatter(), context),
            StateBundle(units, formatter()), UnitSettingsHolder(units, formatter()), StateHolder5(formatter()),
            RepositoryHolder2(formatter()), NavigatorHolder3(formatter()), SymptomEventMapper(),
            MealLogRowMapper(kotlinx.coroutines.Dispatchers.Default, environment, toggles),
            MealLogItemMapper(MealLogUpdateMapper(dateHelper, environment)),
        )
    }
}
