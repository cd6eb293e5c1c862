package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.garvavia.custom.MeasurementInputLayout
import com.garvavia.measurement.model.UpdateMeasurement
import com.garvavia.measurement.model.UpdateMeasurementMetadata
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The blood sugar log's screen: the day, the value typed in its unit, the meal tag, the hypo feeling and its flags. */
data class BloodSugarViewState(
    val dateTime: LocalDateTime,
    val value: String,
    val unit: String,
    val mealTag: MealTag?,
    val hypoglycemicFeeling: YesNo?,
    val isSaveEnabled: Boolean,
    val isEditable: Boolean,
    val isDeleteVisible: Boolean,
    val thirdPartySource: String,
    val isSaving: Boolean = false,
    val showUnsavedChangesDialog: Boolean = false,
)

/** What the blood sugar log tells its screen: close, a reading saved (as stored) or the edit to send, with its day. */
sealed class BloodSugarLogEvent {
    data object Close : BloodSugarLogEvent()
    data class Saved(val measurements: List<RawMeasurement>, val date: LocalDate) : BloodSugarLogEvent()
    data class Updated(val measurements: List<UpdateMeasurement>, val date: LocalDate) : BloodSugarLogEvent()
}

/**
 * The blood sugar log's view model (LogBloodSugarViewModel to InitializeStateInnerLambda, written
 * from its callers as the weight log was): a new reading in the unit the settings chose (mmol/l
 * or mg/dl, each its own series), or the reading opened for editing in its own unit; the value is
 * checked as it is typed (a number above 0 and below 1000), saved through the repository with its
 * meal context and tags as the read path reads them.
 */
class LogBloodSugarViewModel(
    val savedStateHandle: SavedStateHandle, errorHandler: TimberLogger,
    val dispatcher: CoroutineDispatcher, val connectionManager: ObservableToggle,
    val dateTimeHelper: DateTimeHelper, val syncScheduler: SyncScheduler,
    thirdPartySourceMapper: ThirdPartySourceMapper, unitSettings: UnitSettings,
    private val unitRepository: UnitRepository, val repository: MeasurementRepositoryImplementation,
) : BaseViewModel<BloodSugarViewState>(errorHandler) {
    /** The reading opened: one to edit, else a third party's (shown, to delete). */
    val originalMeasurement: UpdateMeasurement3? =
        savedStateHandle.get<UpdateMeasurement3>("seriesMeasurementEntryForEdit")
            ?: savedStateHandle.get<UpdateMeasurement3>("thirdPartySeriesMeasurementEntryForDelete")

    val isReadOnly: Boolean = originalMeasurement != null && originalMeasurement.source != ActivitySource.MANUAL

    /** The series logged: the reading's own, else the one of the unit the settings chose. */
    val series: MeasurementSeries = originalMeasurement?.let { entry -> MeasurementSeries.entries.first { it.seriesId == entry.seriesId } }
        ?: if (unitSettings.bloodSugarUnit() == BloodSugarUnit.MILLIGRAMS_PER_DECILITER.id) MeasurementSeries.BLOOD_SUGAR_MASS_CONCENTRATION
        else MeasurementSeries.BLOOD_SUGAR_SUBSTANCE_AMOUNT_CONCENTRATION

    val events = Channel<BloodSugarLogEvent>(Channel.BUFFERED)

    private val source: String = savedStateHandle.get<String>("LOGGING_ROUTE") ?: ""

    /** The meal context and tags of the reading as it was opened. */
    private val initialMetadata: List<Metadata>

    init {
        val entry = originalMeasurement
        val tags = entry?.tagString?.split(";").orEmpty()
        val context = entry?.context.orEmpty() + tags
        // Only the first match counts: before-meal beats after-meal, then fasting, then sport.
        val mealTag = when {
            MealType.BEFORE_MEAL.stringValues.any(context::contains) -> MealTag.BeforeMeal
            MealType.AFTER_MEAL.stringValues.any(context::contains) -> MealTag.AfterMeal
            MealType.FASTING.stringValues.any(context::contains) -> MealTag.Fasting
            Tag.SPORT.name in context -> MealTag.AfterSport
            else -> null
        }
        val time = entry?.referenceDate?.let(dateTimeHelper::toLocalTime)
            ?: savedStateHandle.get<Long>("dateAndTimeForPickers")?.takeIf { it != Long.MIN_VALUE }?.let(dateTimeHelper::toLocalDateTime)
            ?: dateTimeHelper.currentLocalDateTime()
        state = MutableStateFlow(
            StateValue(
                BloodSugarViewState(
                    dateTime = time,
                    value = entry?.valueStr.orEmpty(),
                    unit = unitLabel(),
                    mealTag = mealTag,
                    hypoglycemicFeeling = if (Tag.HYPO.name in tags) YesNo.Yes else null,
                    isSaveEnabled = false,
                    isEditable = !isReadOnly,
                    isDeleteVisible = entry != null,
                    thirdPartySource = if (isReadOnly) thirdPartySourceMapper.displayName(entry!!.source.name) else "",
                ),
                EmptyValues,
            ),
        )
        initialMetadata = metadata(state.value.data)
        // Each change of the input or the connection checks the value again.
        viewModelScope.launch(dispatcher) { connectionManager.enabledFlow.collect { check() } }
    }

    /** The unit as the screen shows it (mmol/l or mg/dl). */
    private fun unitLabel(): String =
        if (series == MeasurementSeries.BLOOD_SUGAR_MASS_CONCENTRATION) BloodSugarUnit.MILLIGRAMS_PER_DECILITER.id else BloodSugarUnit.MILLIMOLES_PER_LITER.id

    /** Changes the input and checks it: saving is allowed for a valid value that differs from the reading opened, while online. */
    fun update(transform: (BloodSugarViewState) -> BloodSugarViewState) {
        state.update { it.copy(data = transform(it.data)) }
        check()
    }

    private fun check() {
        state.update { current ->
            val data = current.data
            val valid = MeasurementInputLayout.isValidValue(data.value)
            current.copy(data = data.copy(isSaveEnabled = valid && !isReadOnly && hasChanges(data) && connectionManager.isEnabled))
        }
    }

    /** Always true for a new reading; an edit must change the day, the value, the meal tag or the hypo feeling. */
    fun hasChanges(data: BloodSugarViewState = state.value.data): Boolean {
        val entry = originalMeasurement ?: return true
        return dateTimeHelper.toLocalTime(entry.referenceDate) != data.dateTime ||
            entry.valueStr.toDoubleOrNull() != data.value.toDoubleOrNull() || metadata(data) != initialMetadata
    }

    /** The meal context and the tags (sport, hypo) as the backend keeps them. */
    fun metadata(data: BloodSugarViewState): List<Metadata> = buildList {
        when (data.mealTag) {
            MealTag.BeforeMeal -> add(Metadata(MeasurementKind.MeasurementContext.networkKey(), MealType.BEFORE_MEAL.name))
            MealTag.AfterMeal -> add(Metadata(MeasurementKind.MeasurementContext.networkKey(), MealType.AFTER_MEAL.name))
            MealTag.Fasting -> add(Metadata(MeasurementKind.MeasurementContext.networkKey(), MealType.FASTING.name))
            else -> Unit
        }
        val tags = listOfNotNull(Tag.SPORT.name.takeIf { data.mealTag == MealTag.AfterSport }, Tag.HYPO.name.takeIf { data.hypoglycemicFeeling == YesNo.Yes })
        if (tags.isNotEmpty()) add(Metadata(MeasurementKind.Tags.networkKey(), tags.joinToString(";")))
    }

    /** A back press: an edit with changes asks first, otherwise the log closes. */
    fun onBackPressed() {
        if (originalMeasurement != null && !isReadOnly && hasChanges()) update { it.copy(showUnsavedChangesDialog = true) }
        else events.trySend(BloodSugarLogEvent.Close)
    }

    /** Saves the reading: a new one through the repository, an edit as its update for the activity to send. */
    suspend fun save() {
        val data = state.value.data
        if (!data.isSaveEnabled || data.isSaving) return
        state.update { it.copy(data = it.data.copy(isSaving = true)) }
        // Sent with a decimal point, as the other logs send theirs ("5,6" as 5.6).
        val value = DecimalParser.parse(data.value).toPlainString()
        val unit = requireNotNull(unitSymbol()) { "Unit not found for seriesId: ${series.seriesId}" }
        runSafely {
            val entry = originalMeasurement
            if (entry == null) {
                // With the series' subtype (series.json's), by which the graph's timeline tells the series' readings.
                val subTypeId = SeriesDefinitions.all.first { it.id == series.seriesId.toLong() }.subTypes.first().id
                val stored = repository.addMeasurement(series.seriesId, data.dateTime, subTypeId, value, unit, metadata(data))
                syncScheduler.trackSeries(series.seriesId, source = source)
                BloodSugarLogEvent.Saved(listOf(stored), data.dateTime.toLocalDate())
            } else {
                val update = UpdateMeasurement(
                    entry.id, series.seriesId.toLong(), value,
                    dateTimeHelper.formatUtc(data.dateTime.atZone(dateTimeHelper.defaultZone())), unit,
                    metadata(data).map { UpdateMeasurementMetadata(it.key, it.value) },
                )
                syncScheduler.trackEvent("Edit Measurement", series.seriesId)
                BloodSugarLogEvent.Updated(listOf(update), data.dateTime.toLocalDate())
            }
        }.onSuccess { events.send(it) }
        state.update { it.copy(data = it.data.copy(isSaving = false)) }
    }

    /** The series' unit as the backend names it ([mmol/l] or [mg/dl]). */
    private fun unitSymbol(): String? = originalMeasurement?.unitStr ?: unitRepository.unitName(series.seriesId)
}
