/*
 * Coroutine body that fills the view model's input screen state once by writing a new ScreenState
 * into its uiState flow. When originalMeasurement is present, it prefills time, formatted value,
 * unit, note, meal tag and hypo flag from that measurement. Otherwise it starts an empty input at
 * the saved picker time, or at now, in the provider's current unit. g creates a fresh instance for
 * a given continuation and runs it.
 */
package unnamed

import java.time.LocalDateTime
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.MutableStateFlow

class InitializeStateInnerLambda(
    @JvmField val viewModel: LogBloodSugarViewModel,
    continuation: Continuation<*>?
) : hl2(1, continuation), Function1<Any?, Any?> {

    @JvmField
    var label = 0

    override fun g(o: Any?): Any? {
        return InitializeStateInnerLambda(viewModel, o as Continuation<*>?).u(zx2.a)
    }

    override fun u(o: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultKt.throwOnFailure(o)
        } else {
            ResultKt.throwOnFailure(o)
            val viewModel = this.viewModel
            val measurement = viewModel.originalMeasurement
            val dateTimeHelper = viewModel.dateTimeHelper
            if (measurement != null) {
                // Editing an existing measurement: prefill the input from it.
                val uiState: Ls1<ScreenState<InputState>> = viewModel.uiState
                val current = (viewModel.uiState as MutableStateFlow).value as ScreenState<*>
                val currentInput = ((viewModel.uiState as MutableStateFlow).value as ScreenState<*>).data as InputState
                // The measurement's referenceDate is turned into the LocalDateTime shown in the
                // editor.
                val time: LocalDateTime = dateTimeHelper.toLocalDateTime(measurement.referenceDate)
                // The stored value string is parsed and then re-formatted as a decimal, so the
                // field shows the formatter's presentation rather than the raw string.
                val value = DecimalParser.parse(measurement.valueStr)
                val formattedValue = viewModel.valueFormatter.format(ValueFormat.Decimal.INSTANCE, value)
                val unitText = measurement.unitStr
                // The unit string, after qj.x, is compared case-insensitively with the primary
                // unit id first and then the secondary one. A null unitStr yields null and so
                // matches neither.
                val normalizedUnit: String? = if (unitText != null) qj.x(unitText) else null
                val unit: GlucoseUnit? = when {
                    PrimaryGlucoseUnit.UNIT.id.equals(normalizedUnit, ignoreCase = true) -> PrimaryGlucoseUnit.UNIT
                    SecondaryGlucoseUnit.UNIT.id.equals(normalizedUnit, ignoreCase = true) -> SecondaryGlucoseUnit.UNIT
                    else -> null
                }
                // An unrecognised unit stops initialization with IllegalArgumentException, which
                // propagates out of u, and uiState is left unchanged.
                if (unit == null) {
                    throw IllegalArgumentException("Unexpected unit: " + measurement.unitStr)
                }
                val readOnly = viewModel.isReadOnly
                // The editable flag and the read-only flag are both derived from isReadOnly.
                val editable = !(readOnly.value as Boolean)
                val readOnlyValue = readOnly.value as Boolean
                val note = viewModel.noteInput.value as String?
                val formattedNote: String? = if (note != null) viewModel.noteFormatter.format(note) else null
                // A missing note, or one for which the formatter is not called, becomes the empty
                // string.
                val noteText = formattedNote ?: ""
                val tags: List<String> = measurement.tags
                // The checks run in order, so a measurement carrying both before-meal and
                // after-meal values becomes BeforeMeal. SPORT counts only when no meal type
                // matched.
                val mealTag: MealTag? = when {
                    MealType.BEFORE_MEAL.stringValues.any { tags.contains(it) } -> MealTag.BeforeMeal
                    MealType.AFTER_MEAL.stringValues.any { tags.contains(it) } -> MealTag.AfterMeal
                    MealType.FASTING.stringValues.any { tags.contains(it) } -> MealTag.Fasting
                    tags.contains(Tag.SPORT.toString()) -> MealTag.AfterSport
                    else -> null
                }
                val tagString = measurement.tagString
                // hypo is Yes only when the element that mN.O takes from the pieces of tagString,
                // split by Ti2.L on ";", equals the HYPO tag. In every other case it is null and
                // never No.
                val firstTag: String? = if (tagString != null) mN.O(Ti2.L(tagString, arrayOf(";"))) as String? else null
                val hypo: YesNo? = if (Tag.HYPO.toString() == firstTag) YesNo.Yes else null
                val unitLabel = unit.label
                val updated = ScreenState.copy(
                    current,
                    InputState(time, formattedValue, unitLabel, false, true, editable, readOnlyValue, noteText, true, mealTag, hypo, 12296),
                    null,
                    2
                )
                (uiState as MutableStateFlow).value = updated
            } else {
                // New measurement: start from the picker time or now.
                label = 1
                val uiState: Ls1<ScreenState<InputState>> = viewModel.uiState
                val current = (viewModel.uiState as MutableStateFlow).value as ScreenState<*>
                val currentInput = ((viewModel.uiState as MutableStateFlow).value as ScreenState<*>).data as InputState
                // The picker time comes from the saved state handle under key
                // dateAndTimeForPickers. Either a missing value or Long.MIN_VALUE falls back to
                // dateTimeHelper.now().
                val pickerMillis = viewModel.savedStateHandle.b("dateAndTimeForPickers") as Long?
                val time: LocalDateTime = if (pickerMillis != null && pickerMillis != Long.MIN_VALUE) {
                    dateTimeHelper.fromEpochMillis(pickerMillis).toLocalDateTime()
                } else {
                    dateTimeHelper.now()
                }
                // A new entry takes its unit label from the provider's current unit, since there
                // is no measurement to read one from.
                val unitLabel = viewModel.unitProvider.currentUnit().label
                val updated = ScreenState.copy(
                    current,
                    InputState(time, "", unitLabel, true, false, true, false, null, false, null, null, 62984),
                    null,
                    2
                )
                (uiState as MutableStateFlow).value = updated
                if ((zx2.a as Any) === suspended) {
                    return suspended
                }
            }
        }
        return zx2.a
    }
}
