package unnamed

import com.garvavia.measurement.model.response.MeasurementResponse

/**
 * Flattens measurement responses keyed by series id into one list of log entries. Each series id
 * is turned into entries by its own branch, and ids without a branch contribute nothing.
 */
class MeasurementResponseToLogTransformer(
    private val transformers: MeasurementPairingUseCase,
) : MeasurementTransformer<Map<Int, List<MeasurementResponse>>> {
    suspend fun transformResponses(measurements: Map<Int, List<MeasurementResponse>>): List<TimestampedEntry> {
        val allTransformations =
            measurements.map { entry ->
                when (entry.key) {
                    // Blood pressure is paired with the pulse list from the same map, which is
                    // null when no pulse series was fetched. Pulse has no branch of its own, so
                    // pulse readings only reach the output through this pairing.
                    SeriesType.BLOOD_PRESSURE.seriesId -> {
                        return@map with(transformers) {
                            pairMeasurements(
                                entry.value,
                                pulse = measurements[SeriesType.PULSE_RATE.seriesId],
                            )
                        }
                    }
                    SeriesType.QUESTIONNAIRE_RESULT.seriesId -> with(transformers.surveyTransformer) {
                        return@map entry.value.map {
                            // The entry's activity time comes from dateTime, while timestamp is
                            // parsed separately from the response's own timestamp field. Every
                            // branch below follows the same split.
                            val timestamp = dateTime.parseZonedDateTime(it.dateTime)
                            SymptomsSurvey(
                                activityId = it.activityId,
                                userId = it.userId,
                                activityTime = dateTime.formatTime(timestamp),
                                timestamp = dateTime.parseZonedDateTime(it.timestamp),
                                activityTimestamp = timestamp,
                                activitySource = ActivitySource.parse(it.activitySource),
                                result = it.value,
                            )
                        }
                    }
                    SeriesType.SYMPTOMS.seriesId -> {
                        // Symptoms logged together share a pair id; unpaired ones stand alone
                        return@map entry.value
                            .groupBy { it.pairId ?: it.activityId.toString() }
                            .values
                            .map {
                                // groupBy never produces an empty group, so first() always has an
                                // element. That element supplies the event's id, times and source
                                // for the whole group.
                                val baseSymptom = it.first()
                                val dateTime = transformers.symptoms.dateTime
                                val loggedAt = dateTime.parseZonedDateTime(baseSymptom.dateTime)
                                // Only MANUAL symptoms are listed. A group with none still yields
                                // an event, with an empty symptom list, even though its base
                                // symptom may be non-manual.
                                val symptomsList =
                                    it.filter { it.activitySource == "MANUAL" }
                                        .map { symptom ->
                                            SymptomValue(
                                                activityId = symptom.activityId,
                                                userId = symptom.userId,
                                                symptom = symptom.value,
                                            )
                                        }
                                SymptomEvent(
                                    activityId = baseSymptom.activityId,
                                    userId = baseSymptom.userId,
                                    activityTime = dateTime.formatTime(loggedAt),
                                    timestamp = dateTime.parseZonedDateTime(baseSymptom.timestamp),
                                    symptoms = symptomsList,
                                    activityTimestamp = loggedAt,
                                    activitySource = ActivitySource.parse(baseSymptom.activitySource),
                                )
                            }
                    }
                    SeriesType.MOOD.seriesId -> {
                        return@map with(transformers.moodTransformer) {
                            transform(entry.value)
                        }
                    }
                    // Drink and sweetener tags are both picked out of the same metadata list, each
                    // filtered against its own tag set.
                    SeriesType.FLUIDS.seriesId -> with(transformers.consumptionTags) {
                        return@map entry.value.map {
                            val timestamp = dateTime.parseZonedDateTime(it.dateTime)
                            FluidLog(
                                activityId = it.activityId,
                                userId = it.userId,
                                activityTime = dateTime.formatTime(timestamp),
                                activityTimestamp = timestamp,
                                timestamp = dateTime.parseZonedDateTime(it.timestamp),
                                amount = it.value,
                                activitySource = ActivitySource.parse(it.activitySource),
                                unit = it.unit,
                                drinkTags = it.metadata.filterConsumptionTags(drinkTags),
                                sweetenerTags = it.metadata.filterConsumptionTags(sweetenerTags),
                            )
                        }
                    }
                    SeriesType.BOWEL_MOVEMENT.seriesId -> {
                        return@map with(transformers.bowelMovementTransformer) {
                            transform(entry.value)
                        }
                    }
                    SeriesType.WEIGHT.seriesId -> {
                        return@map with(transformers.weightTransformer) {
                            transform(entry.value)
                        }
                    }
                    SeriesType.WAIST_CIRCUMFERENCE.seriesId -> {
                        return@map with(transformers.waistTransformer) {
                            transform(entry.value)
                        }
                    }
                    SeriesType.DURATION.seriesId -> with(transformers.activityTransformer) {
                        return@map entry.value.map {
                            val timestamp = dateTime.parseZonedDateTime(it.dateTime)
                            ActivityEvent(
                                activityId = it.activityId,
                                userId = it.userId,
                                activityTime = dateTime.formatTime(timestamp),
                                activityTimestamp = timestamp,
                                timestamp = dateTime.parseZonedDateTime(it.timestamp),
                                duration = it.value,
                                activitySource = ActivitySource.parse(it.activitySource),
                            )
                        }
                    }
                    SeriesType.STEPS.seriesId -> with(transformers.stepsTransformer) {
                        return@map entry.value.map {
                            val timestamp = dateTime.parseZonedDateTime(it.dateTime)
                            StepsRecord(
                                activityId = it.activityId,
                                userId = it.userId,
                                activityTime = dateTime.formatTime(timestamp),
                                activityTimestamp = timestamp,
                                timestamp = dateTime.parseZonedDateTime(it.timestamp),
                                steps = it.value,
                                activitySource = ActivitySource.parse(it.activitySource),
                            )
                        }
                    }
                    SeriesType.SAXENDA.seriesId -> with(transformers.saxendaTransformer) {
                        return@map entry.value.map {
                            val timestamp = dateTime.parseZonedDateTime(it.dateTime)
                            SaxendaLog(
                                activityId = it.activityId,
                                userId = it.userId,
                                activityTime = dateTime.formatTime(timestamp),
                                activityTimestamp = timestamp,
                                timestamp = dateTime.parseZonedDateTime(it.timestamp),
                                doses = it.value,
                                activitySource = ActivitySource.parse(it.activitySource),
                            )
                        }
                    }
                    SeriesType.WEGOVY.seriesId -> with(transformers.wegovyTransformer) {
                        return@map entry.value.map {
                            val timestamp = dateTime.parseZonedDateTime(it.dateTime)
                            WegovyLog(
                                activityId = it.activityId,
                                userId = it.userId,
                                activityTime = dateTime.formatTime(timestamp),
                                activityTimestamp = timestamp,
                                timestamp = dateTime.parseZonedDateTime(it.timestamp),
                                doses = it.value,
                                activitySource = ActivitySource.parse(it.activitySource),
                            )
                        }
                    }
                    SeriesType.BLOOD_SUGAR_MASS_CONCENTRATION.seriesId,
                    SeriesType.BLOOD_SUGAR_SUBSTANCE_AMOUNT_CONCENTRATION.seriesId,
                    -> with(transformers.bloodGlucoseTransformer) {
                        return@map entry.value.map {
                            val activityTimestamp = dateTime.parseZonedDateTime(it.dateTime)
                            // The tags value is split on ";". For example, "SPORT;HYPO" gives
                            // [SPORT, HYPO]. Unknown parts become EMPTY and are ignored below. A
                            // missing tags key gives an empty list.
                            val tags =
                                it.metadata.firstOrNull { it.key == MeasurementKind.Tags.networkKey() }
                                    ?.value
                                    ?.split(";")
                                    ?.map {
                                        when (it) {
                                            Tag.SPORT.toString() -> Tag.SPORT
                                            Tag.HYPO.toString() -> Tag.HYPO
                                            else -> Tag.EMPTY
                                        }
                                    } ?: emptyList()
                            // An UNSPECIFIED meal context is treated as no meal tag, so it is
                            // stored as null rather than as a name.
                            val metaMealTag =
                                MealType.find(
                                    it.metadata.firstOrNull { it.key == MeasurementKind.MeasurementContext.networkKey() }
                                        ?.value,
                                ).let { if (it == MealType.UNSPECIFIED) null else it }
                                    ?.name
                            var mealTagEntity: String? = metaMealTag
                            var syntheticTag: String? = null
                            // A SPORT tag overrides the meal context as the meal tag, and HYPO is
                            // kept apart as the synthetic tag. Both can be set from one reading.
                            tags.forEach {
                                when (it) {
                                    Tag.EMPTY -> Unit
                                    Tag.SPORT -> mealTagEntity = it.name
                                    Tag.HYPO -> syntheticTag = it.name
                                }
                            }
                            // Readings of the mass concentration series use its unit, all others the substance amount unit
                            val unit =
                                if (entry.key == MassConcentrationUnit.MILLIGRAMS_PER_DECILITER.seriesId) {
                                    MassConcentrationUnit.MILLIGRAMS_PER_DECILITER
                                } else {
                                    SubstanceAmountConcentrationUnit.MILLIMOLES_PER_LITER
                                }
                            BloodGlucose(
                                activityId = it.activityId,
                                userId = it.userId,
                                seriesId = entry.key,
                                activityTime = dateTime.formatTime(activityTimestamp),
                                timestamp = dateTime.parseZonedDateTime(it.timestamp),
                                activityTimestamp = activityTimestamp,
                                activitySource = ActivitySource.parse(it.activitySource),
                                magnitude = it.value,
                                unitSymbol = unit.symbol,
                                syntheticTag = syntheticTag,
                                mealTag = mealTagEntity,
                                note = it.note,
                                unit = unit,
                            )
                        }
                    }
                    else -> emptyList()
                }
            }
        // Output order follows the map's iteration order, then each series' own order. Nothing
        // here sorts by time.
        val flattened = allTransformations.flatten()
        return flattened
    }

    /**
     * Same as transformResponses.
     */
    override suspend fun transform(value: Map<Int, List<MeasurementResponse>>): List<TimestampedEntry> {
        return transformResponses(value)
    }
}
