/*
 * Turns measurement responses, grouped by series id, into one flat list of timestamped log
 * entries. transformResponses walks each map entry and picks a branch by its key. Some branches
 * hand the whole list to a per-series transformer held by the injected MeasurementPairingUseCase;
 * others build one entry per response inline, using that transformer's date-time helper to parse
 * and format the times. The per-key lists are then concatenated, and transform, the
 * MeasurementTransformer entry point, only forwards to transformResponses. The blood-pressure
 * branch is the only one that reads a second key of the same map: the pulse-rate list.
 */
package unnamed

import com.garvavia.measurement.model.response.MeasurementResponse

/**
 * Keeps no state besides transformers. The class is open, and transform stays overridable because
 * override members are open by default, while transformResponses is final.
 */
open class MeasurementResponseToLogTransformer(
    private val transformers: MeasurementPairingUseCase,
) : MeasurementTransformer<Map<Int, List<MeasurementResponse>>> {
    /**
     * The when picks the first matching branch, so if two series ids were equal only the earlier
     * branch would run. An empty map gives an empty list.
     */
    suspend fun transformResponses(measurements: Map<Int, List<MeasurementResponse>>): List<TimestampedEntry> {
        // Holds one list per map entry. Keys that match no branch contribute an empty list rather
        // than being dropped here.
        val allTransformations =
            measurements.map { entry ->
                when (entry.key) {
                    // The pulse-rate list goes to pairMeasurements as ignoreList. It is null when
                    // the map has no pulse-rate key.
                    SeriesType.BLOOD_PRESSURE.seriesId -> {
                        return@map with(transformers) {
                            pairMeasurements(
                                entry.value,
                                ignoreList = measurements[SeriesType.PULSE_RATE.seriesId],
                            )
                        }
                    }
                    // Inside this with block, value is the survey transformer's property, so it is
                    // read before the map lambda's own it shadows nothing; it serves as the
                    // date-time helper.
                    SeriesType.QUESTIONNAIRE_RESULT.seriesId -> with(transformers.surveyTransformer) {
                        val dateTime = value
                        return@map entry.value.map {
                            // The entry's reference date (and display time) comes from the
                            // response's referenceDate, while its created date is parsed separately
                            // from createdAt. Every branch below follows the same split.
                            val timestamp = dateTime.parseZonedDateTimeOrNow(it.referenceDate)
                            // Exactly one survey entry is built per response, with no grouping or
                            // filtering.
                            SymptomsSurvey(
                                id = it.id,
                                subTypeId = it.subTypeId,
                                time = dateTime.formatTime(timestamp),
                                createdDate = dateTime.parseZonedDateTimeOrNow(it.createdAt),
                                referenceDate = timestamp,
                                source = ActivitySource.construct(it.source),
                                value = it.value,
                            )
                        }
                    }
                    // For example, responses A and B with correlator "c1" and C with no correlator
                    // and id 7 give groups [A, B] and [C], so two events. Group order follows
                    // first appearance in the list.
                    SeriesType.SYMPTOMS.seriesId -> {
                        // Symptoms logged together share a pair id; unpaired ones stand alone
                        return@map entry.value
                            .groupBy { it.correlator ?: it.id.toString() }
                            .values
                            .map {
                                // groupBy never yields an empty group, so first() cannot throw.
                                // The base symptom alone supplies the event's id, subtype, times
                                // and source.
                                val baseSymptom = it.first()
                                // Unlike the other inline branches, the helper comes from
                                // transformers.symptoms directly, not from a with receiver.
                                val dateTime = transformers.symptoms.dateTime
                                val loggedAt = dateTime.parseZonedDateTimeOrNow(baseSymptom.referenceDate)
                                // Only MANUAL responses, the base one included, become symptom
                                // values. A group with none still emits an event, with an empty
                                // symptoms list.
                                val symptomsList =
                                    it.filter { it.source == "MANUAL" }
                                        .map { symptom ->
                                            SymptomValue(
                                                id = symptom.id,
                                                symptomTypeId = symptom.subTypeId,
                                                value = symptom.value,
                                            )
                                        }
                                SymptomEvent(
                                    id = baseSymptom.id,
                                    subTypeId = baseSymptom.subTypeId,
                                    time = dateTime.formatTime(loggedAt),
                                    createdDate = dateTime.parseZonedDateTimeOrNow(baseSymptom.createdAt),
                                    symptoms = symptomsList,
                                    referenceDate = loggedAt,
                                    source = ActivitySource.construct(baseSymptom.source),
                                )
                            }
                    }
                    // Mood, bowel movement and waist lists are passed whole to their transformers'
                    // transform. Weight uses mapResponses instead.
                    SeriesType.MOOD.seriesId -> {
                        return@map with(transformers.moodTransformer) {
                            transform(entry.value)
                        }
                    }
                    SeriesType.FLUIDS.seriesId -> with(transformers.consumptionTags) {
                        // The consumption-tags helper's clock serves as the date-time helper for
                        // this branch.
                        val dateTime = clock
                        return@map entry.value.map {
                            val timestamp = dateTime.parseZonedDateTimeOrNow(it.referenceDate)
                            // The same metadata is filtered twice: drinkTags gives the context
                            // labels, sweetenerTags the custom labels.
                            FluidIntake(
                                id = it.id,
                                subTypeId = it.subTypeId,
                                time = dateTime.formatTime(timestamp),
                                referenceDate = timestamp,
                                createdDate = dateTime.parseZonedDateTimeOrNow(it.createdAt),
                                value = it.value,
                                source = ActivitySource.construct(it.source),
                                unit = it.unit,
                                contextLabels = filterConsumptionTags(it.metadata, drinkTags),
                                customLabels = filterConsumptionTags(it.metadata, sweetenerTags),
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
                            mapResponses(entry.value)
                        }
                    }
                    SeriesType.WAIST_CIRCUMFERENCE.seriesId -> {
                        return@map with(transformers.waistTransformer) {
                            transform(entry.value)
                        }
                    }
                    // No local dateTime exists in this branch, so the name resolves against the
                    // with receiver before outer scopes. The steps and Wegovy branches do the
                    // same.
                    SeriesType.DURATION.seriesId -> with(transformers.activityTransformer) {
                        return@map entry.value.map {
                            val timestamp = dateTime.parseZonedDateTimeOrNow(it.referenceDate)
                            Activity(
                                id = it.id,
                                subTypeId = it.subTypeId,
                                time = dateTime.formatTime(timestamp),
                                referenceDate = timestamp,
                                createdDate = dateTime.parseZonedDateTimeOrNow(it.createdAt),
                                value = it.value,
                                source = ActivitySource.construct(it.source),
                            )
                        }
                    }
                    SeriesType.STEPS.seriesId -> with(transformers.stepsTransformer) {
                        return@map entry.value.map {
                            val timestamp = dateTime.parseZonedDateTimeOrNow(it.referenceDate)
                            Steps(
                                id = it.id,
                                subTypeId = it.subTypeId,
                                time = dateTime.formatTime(timestamp),
                                referenceDate = timestamp,
                                createdDate = dateTime.parseZonedDateTimeOrNow(it.createdAt),
                                value = it.value,
                                source = ActivitySource.construct(it.source),
                            )
                        }
                    }
                    SeriesType.SAXENDA.seriesId -> with(transformers.saxendaTransformer) {
                        // Here the Saxenda transformer's model property serves as the date-time
                        // helper.
                        val dateTime = model
                        return@map entry.value.map {
                            val timestamp = dateTime.parseZonedDateTimeOrNow(it.referenceDate)
                            SaxendaEntry(
                                id = it.id,
                                subTypeId = it.subTypeId,
                                time = dateTime.formatTime(timestamp),
                                referenceDate = timestamp,
                                createdDate = dateTime.parseZonedDateTimeOrNow(it.createdAt),
                                value = it.value,
                                source = ActivitySource.construct(it.source),
                            )
                        }
                    }
                    SeriesType.WEGOVY.seriesId -> with(transformers.wegovyTransformer) {
                        return@map entry.value.map {
                            val timestamp = dateTime.parseZonedDateTimeOrNow(it.referenceDate)
                            WegovyLog(
                                id = it.id,
                                subTypeId = it.subTypeId,
                                time = dateTime.formatTime(timestamp),
                                referenceDate = timestamp,
                                createdDate = dateTime.parseZonedDateTimeOrNow(it.createdAt),
                                value = it.value,
                                source = ActivitySource.construct(it.source),
                            )
                        }
                    }
                    // Both blood-sugar series share this branch. They are told apart only by
                    // entry.key, which is kept in BloodGlucose.series and decides the unit.
                    SeriesType.BLOOD_SUGAR_MASS_CONCENTRATION.seriesId,
                    SeriesType.BLOOD_SUGAR_SUBSTANCE_AMOUNT_CONCENTRATION.seriesId,
                    -> with(transformers.bloodGlucoseTransformer) {
                        return@map entry.value.map {
                            val activityTimestamp = dateTime.parseZonedDateTimeOrNow(it.referenceDate)
                            // The tags metadata value is split on ";". Each piece matching the
                            // text form of SPORT or HYPO maps to that tag, and any other piece
                            // becomes EMPTY. A missing tags entry gives an empty list.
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
                            // The context metadata value, or null if absent, is looked up as a
                            // meal type. UNSPECIFIED is turned into null, so only a concrete meal
                            // type's name survives.
                            val metaMealTag =
                                MealType.findByStringValue(
                                    it.metadata.firstOrNull { it.key == MeasurementKind.MeasurementContext.networkKey() }
                                        ?.value,
                                ).let { if (it == MealType.UNSPECIFIED) null else it }
                                    ?.name
                            // The context starts as the meal type name. A SPORT tag replaces it
                            // with SPORT's name, and a HYPO tag sets the separate tag field, which
                            // otherwise stays null. Example: meal context plus tags "SPORT;HYPO"
                            // ends with context SPORT and tag HYPO.
                            var mealTagEntity: String? = metaMealTag
                            var syntheticTag: String? = null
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
                            // unitSymbol and unitType both come from the same chosen unit, so they
                            // always agree.
                            BloodGlucose(
                                id = it.id,
                                subTypeId = it.subTypeId,
                                series = entry.key,
                                time = dateTime.formatTime(activityTimestamp),
                                createdDate = dateTime.parseZonedDateTimeOrNow(it.createdAt),
                                referenceDate = activityTimestamp,
                                source = ActivitySource.construct(it.source),
                                value = it.value,
                                unitSymbol = unit.symbol,
                                tag = syntheticTag,
                                context = mealTagEntity,
                                unitType = unit,
                            )
                        }
                    }
                    else -> emptyList()
                }
            }
        // Output order is the map's iteration order, then each branch's own order. Nothing is
        // sorted by time here.
        return allTransformations.flatten()
    }

    /**
     * Forwards unchanged. Because transformResponses is final, a subclass can change this behavior
     * only by overriding transform.
     */
    override suspend fun transform(value: Map<Int, List<MeasurementResponse>>): List<TimestampedEntry> {
        return transformResponses(value)
    }
}
