/*
 * Turns a timestamped health entry into the matching log update, or into null when the entry type
 * has none. Most branches start from a shared base record built by toRecord and set only the
 * entry's value, plus labels, unit or note where the type has them. Blood pressure and symptom
 * entries become lists of records, one for each component or symptom. Meal logs take a separate
 * path through the injected converter.
 */
package unnamed

import com.garvavia.common.meal.model.UpdateMealLog
import unnamed.LogUpdate as MeasurementUpdate

class MealLogItemMapper(
    val converter: MealLogUpdateMapper
) {
    /**
     * The first type check that matches decides the branch, so a subtype listed after one of its
     * supertypes would never reach its own branch.
     */
    fun toDisplayItem(log: TimestampedEntry): MeasurementUpdate? = when (log) {
        is ActivityEvent -> ActivityLog(toRecord(log).copy(value = log.value))
        is BloodGlucose -> {
            val record = toRecord(log)
            val context = log.context
            // A missing context gives an empty label list rather than a list containing null.
            val contextLabels = if (context != null) listOf(context) else emptyList()
            val glucoseUnit = UnitCatalog.glucoseUnit
            // Only a unit id equal to the primary catalog's glucose unit id keeps that catalog's
            // symbol. Every other id, including one the catalogs do not know, gets the fallback
            // catalog's symbol.
            val unit = if (log.unitId == glucoseUnit.id) glucoseUnit.symbol else FallbackUnitCatalog.glucoseUnit.symbol
            BloodGlucoseLog(
                record.copy(
                    value = log.value,
                    unit = unit,
                    note = log.note,
                    contextLabels = contextLabels
                )
            )
        }
        is BowelMovement -> BowelMovementLog(
            toRecord(log).copy(
                value = log.value
            )
        )
        is BloodPressureMeasurement -> {
            // Systolic, diastolic and pulse each get their own record with their own instant,
            // type, value and end. Systolic and diastolic keep the entry's seriesId, while pulse
            // is moved to the pulse-rate series.
            val systolic = toRecord(log).copy(
                instantOfCompletion = log.systolic.instant,
                subTypeId = log.systolic.typeId,
                value = log.systolic.value,
                endInstant = log.systolic.endInstant
            )
            val diastolic = toRecord(log).copy(
                instantOfCompletion = log.diastolic.instant,
                subTypeId = log.diastolic.typeId,
                value = log.diastolic.value,
                endInstant = log.diastolic.endInstant
            )
            val pulse = log.pulse?.let { pulseValue ->
                toRecord(log).copy(
                    instantOfCompletion = pulseValue.instant,
                    subTypeId = pulseValue.typeId,
                    seriesId = SeriesType.PULSE_RATE.seriesId,
                    value = pulseValue.value,
                    endInstant = pulseValue.endInstant
                )
            }
            // listOfNotNull drops an absent pulse, so the list holds two records, or three when a
            // pulse was taken.
            BloodPressureLog(listOfNotNull(systolic, diastolic, pulse))
        }
        is WegovyLog -> WegovyUpdateLog(
            toRecord(log).copy(
                value = log.value
            )
        )
        is SaxendaEntry -> SaxendaLog(
            toRecord(log).copy(
                value = log.value
            )
        )
        is FluidIntake -> FluidLog(
            toRecord(log).copy(
                value = log.value,
                contextLabels = (log.contextLabels + log.customLabels)
            )
        )
        is MealLog -> {
            // Meal logs skip toRecord completely; the converter builds their update, which is
            // wrapped with the flag false.
            val updateMealLog: UpdateMealLog = converter.toUpdateMealLog(log)
            MealUpdateLog(updateMealLog, false)
        }
        is WeightMeasurement2 -> WeightLog(
            toRecord(log).copy(
                value = log.value,
            )
        )
        is WaistCircumferenceMeasurement -> WaistCircumferenceLog(
            toRecord(log).copy(
                value = log.value,
            )
        )
        is MoodMeasurement -> MoodLog(
            toRecord(log).copy(
                value = log.value,
                contextLabels = log.contextLabels
            )
        )
        is StepsRecord -> StepsLog(
            toRecord(log).copy(
                value = log.value
            )
        )
        is SymptomEvent -> SymptomLog(log.symptomsValues.map {
            // Each symptom value becomes one record on the entry's base fields. An entry with no
            // symptom values yields a SymptomLog with an empty list.
            toRecord(log).copy(
                instantOfCompletion = it.instant,
                subTypeId = it.symptomTypeId,
                value = it.value,
                endInstant = it.endInstant
            )
        })
        is SymptomsSurvey -> null
        // Entries of series with no log to update open none.
        else -> null
    }

    companion object {
        /**
         * Builds the fields that every record shares from the entry. The date is derived from the
         * entry's zoned date-time, and the instant is taken from epochMillis.
         */
        @JvmStatic
        fun toRecord(entry: TimestampedEntry) = EntryRecord(
            instantOfCompletion = entry.epochMillis,
            date = DateUtils.toDate(entry.toZonedDateTime()),
            source = entry.source,
            endInstant = entry.endInstant,
            seriesId = entry.seriesId,
            subTypeId = entry.subTypeId,
        )
    }
}
