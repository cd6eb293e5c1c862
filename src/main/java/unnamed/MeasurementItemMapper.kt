/*
 * Turns a list of timestamped measurement entries into HealthLog rows, picking for each entry
 * subtype its icon, title, formatted value, unit and tags. Activity, symptom and meal-log entries
 * are built by other mappers (kind, symptomEventMapper, featureDependencies) and only rewrapped
 * here, while the rest are built inline with a series-specific formatter. Except for symptom
 * surveys, every row's UiLogData passes through UiLogData.withUpdateLog together with
 * mealLogItemMapper.toDisplayItem of the same entry. Entries of an unlisted type, bowel movements
 * whose value matches no type and moods whose value maps to no level yield no row, so the result
 * can be shorter than the input but keeps its order.
 */
package unnamed

import com.garvavia.diga.R
import kotlinx.coroutines.withContext

/**
 * Each inline branch reaches its formatter through a different holder: valueHolder.value for
 * steps, stateBundle.preferences for weight, unitSettings.repository for waist, and
 * saxendaHolder.source, wegovyHolder.repository and symptomsHolder.navigator for their series,
 * with bloodGlucoseFormatter.formatter and fluidsFeature.formatter used directly. Weight and waist
 * read their unit titles from stateBundle.session and unitSettings.units, so swapping either
 * holder changes both value and label.
 */
class MeasurementItemMapper(
    val kind: ActivityItemMapper,
    val valueHolder: ValueHolder4,
    dependency: Dependency,
    val bloodGlucoseFormatter: BloodGlucoseFormatter,
    actionTask: ActionTask,
    val moodFeature: MoodFeature,
    val fluidsFeature: FluidsFeature,
    val stateBundle: StateBundle,
    val unitSettings: UnitSettingsHolder,
    val saxendaHolder: StateHolder5,
    val wegovyHolder: RepositoryHolder2,
    val symptomsHolder: NavigatorHolder3,
    val symptomEventMapper: SymptomEventMapper,
    val featureDependencies: MealLogRowMapper,
    val mealLogItemMapper: MealLogItemMapper
) {
    /**
     * Maps entries one by one inside mapNotNull, so a suspending step for one entry finishes
     * before the next entry starts, and meal logs are the entries that switch dispatcher. An empty
     * input gives an empty list. Each non-null branch result becomes one row, and a branch that
     * yields null, through else or return@mapNotNull, drops only its own entry.
     */
    suspend fun map(data: List<TimestampedEntry>): List<HealthLog> {
        // The when checks subtypes top to bottom and takes the first match, so an entry that is an
        // instance of two listed types gets the earlier branch. Rows built inline all have a null
        // subtitle; only weight can set verified, and saxenda, wegovy and symptom surveys turn
        // long press off.
        return data.mapNotNull { entry ->
            when (entry) {
                is StepsRecord -> HealthLog.GeneralLog(
                    data = UiLogData.withUpdateLog(
                        UiLogData(
                            logId = entry.id,
                            iconRes = R.drawable.measurements_activity,
                            title = IntValue(R.string.activity_main_screen_steps_label),
                            subtitle = null,
                            timestamp = entry.label,
                            showLogType = StatusUtils.isActive(entry.flag),
                            verified = false,
                            allowLongPress = true
                        ),
                        mealLogItemMapper.toDisplayItem(entry)
                    ),
                    value = valueHolder.value.format(
                        value = entry.value,
                        dataSeries = MeasurementSeries.STEPS,
                    ),
                    unit = IntValue(R.string.activity_main_screen_steps_label)
                )
                is WeightMeasurement2 -> HealthLog.GeneralLog(
                    data = UiLogData.withUpdateLog(
                        UiLogData(
                            logId = entry.id,
                            iconRes = R.drawable.measurements_weight,
                            title = IntValue(if (entry.verified) R.string.verified_weight else R.string.weight),
                            subtitle = null,
                            timestamp = entry.label,
                            showLogType = StatusUtils.isActive(entry.flag),
                            verified = entry.verified,
                            allowLongPress = true
                        ),
                        mealLogItemMapper.toDisplayItem(entry)
                    ),
                    value = stateBundle.preferences.format(
                        value = entry.value,
                        dataSeries = MeasurementSeries.WEIGHT,
                    ),
                    unit = StringLiteral(stateBundle.session.weightTitle().text)
                )
                is BowelMovement -> {
                    // The stored value is parsed by NumberUtils.parseNumber, turned to Int and
                    // matched against BowelMovementType values, so a parsed 3 selects the type
                    // whose value is 3. A null parse or no matching type returns from mapNotNull,
                    // so the entry gets no row and, unlike moods, nothing is logged.
                    val bowel = HealthLog.BowelMovementLog(
                        data = UiLogData(
                            logId = entry.id,
                            iconRes = R.drawable.measurements_bowel_movement,
                            title = IntValue(R.string.bowel_movement),
                            subtitle = null,
                            timestamp = entry.label,
                            showLogType = StatusUtils.isActive(entry.flag),
                            verified = false,
                            allowLongPress = true
                        ),
                        stringId = NumberUtils.parseNumber(entry.value)
                            ?.let { bowel -> BowelMovementType.entries.firstOrNull { it.value == bowel.toInt() } }
                            ?.stringId ?: return@mapNotNull null
                    )
                    // Building the plain row first lets a failed type lookup leave before
                    // mealLogItemMapper.toDisplayItem is called; this final row keeps the resolved
                    // stringId and only wraps the data.
                    HealthLog.BowelMovementLog(
                        data = UiLogData.withUpdateLog(
                            bowel.data,
                            mealLogItemMapper.toDisplayItem(entry)
                        ),
                        stringId = bowel.stringId,
                    )
                }
                is MoodMeasurement -> {
                    // The value is converted with toInt, looked up with MoodType.fromValue and
                    // then MoodLevel.fromMoodType, and a null from either step takes the run
                    // branch. The resolved level supplies both the drawable and the string of the
                    // row.
                    val moodLevel = MoodType.fromValue(entry.value.toInt())
                        ?.let { moodType -> MoodLevel.fromMoodType(moodType) }
                        ?: run {
                            // The exception is only handed to the logger, never thrown, so a bad
                            // mood value does not stop the other entries from mapping.
                            moodFeature.logger.logError(
                                IllegalArgumentException("Mood type not found for value: ${entry.value}")
                            )
                            // Leaves the lambda for this entry only, so no MoodLog is built for
                            // it.
                            return@mapNotNull null
                        }
                    // Tags pair context icon names, prefixed mood_ and looked up as drawables,
                    // with context labels, prefixed label_ and resolved by
                    // ContextUtils.getStringResourceId, by position. zip stops at the shorter
                    // list: icons [a, b, c] with labels [x, y] give two tags, mood_a with label_x
                    // and mood_b with label_y, and c is lost. getIdentifier returns 0 for a name
                    // with no drawable, and that 0 becomes the tag's imageId.
                    val mood = HealthLog.MoodLog(
                        data = UiLogData(
                            logId = entry.id,
                            iconRes = R.drawable.measurements_mood,
                            title = IntValue(R.string.mood),
                            subtitle = null,
                            timestamp = entry.label,
                            showLogType = StatusUtils.isActive(entry.flag),
                            verified = false,
                            allowLongPress = true
                        ),
                        drawableId = moodLevel.selectedDrawableId,
                        stringId = moodLevel.stringResId,
                        tagList = entry.contextIconNames.map { "mood_$it" }
                            .zip(entry.contextLabels.map { "label_$it" })
                            .map { (key, value) ->
                                TagItem(
                                    imageId = moodFeature.context.resources.getIdentifier(
                                        key,
                                        "drawable",
                                        moodFeature.context.packageName
                                    ),
                                    nameId = ContextUtils.getStringResourceId(
                                        moodFeature.context,
                                        value
                                    ),
                                )
                            }
                    )
                    // The final row copies drawable, string and tags from the intermediate MoodLog
                    // and replaces only its data with the withUpdateLog result.
                    HealthLog.MoodLog(
                        data = UiLogData.withUpdateLog(
                            mood.data,
                            mealLogItemMapper.toDisplayItem(entry)
                        ),
                        drawableId = mood.drawableId,
                        stringId = mood.stringId,
                        tagList = mood.tagList
                    )
                }
                is WaistCircumferenceMeasurement -> HealthLog.GeneralLog(
                    data = UiLogData.withUpdateLog(
                        UiLogData(
                            logId = entry.id,
                            iconRes = R.drawable.measurements_waist_circumference,
                            title = IntValue(R.string.waist_circumference),
                            subtitle = null,
                            timestamp = entry.label,
                            showLogType = StatusUtils.isActive(entry.flag),
                            verified = false,
                            allowLongPress = true
                        ),
                        mealLogItemMapper.toDisplayItem(entry)
                    ),
                    value = unitSettings.repository.format(
                        value = entry.value,
                        dataSeries = MeasurementSeries.WAIST_CIRCUMFERENCE,
                    ),
                    unit = StringLiteral(unitSettings.units.waistUnit().text)
                )
                is BloodGlucose -> HealthLog.BloodGlucoseLog(
                    data = UiLogData.withUpdateLog(
                        UiLogData(
                            logId = entry.id,
                            iconRes = R.drawable.measurements_blood_sugar,
                            title = IntValue(R.string.blood_sugar),
                            subtitle = null,
                            timestamp = entry.time,
                            showLogType = StatusUtils.isActive(entry.source),
                            verified = false,
                            allowLongPress = true
                        ),
                        mealLogItemMapper.toDisplayItem(entry)
                    ),
                    value = bloodGlucoseFormatter.formatter.format(
                        entry.value,
                        MeasurementSeries.findBySeriesId(entry.seriesId)
                    ),
                    unit = IntValue(
                        if (entry.unitType == MassConcentrationUnit.MILLIGRAMS_PER_DECILITER) {
                            // Only MILLIGRAMS_PER_DECILITER picks this label. This item takes its
                            // log id from id, its time from time and its flag from source.
                            // Its tags come from context, then tag: nulls are skipped and names
                            // matching no GlucoseTag are dropped without notice.
                            R.string.mgdL_label
                        } else {
                            // Every unitType other than milligrams per decilitre lands here, so
                            // the mmol label is the fallback for any unit the check above does not
                            // match.
                            R.string.mmol_label
                        }
                    ),
                    tagList = listOfNotNull(entry.context, entry.tag)
                        .mapNotNull { tag ->
                            GlucoseTag.entries
                                .firstOrNull { it.stringName == tag }
                        }
                        .map { TagItem(null, it.stringId) },
                )
                is BloodPressureMeasurement -> HealthLog.BloodPressureLog(
                    data = UiLogData.withUpdateLog(
                        UiLogData(
                            logId = entry.id,
                            iconRes = R.drawable.measurements_blood_pressure,
                            title = IntValue(R.string.blood_pressure),
                            subtitle = null,
                            timestamp = entry.label,
                            showLogType = StatusUtils.isActive(entry.flag),
                            verified = false,
                            allowLongPress = true
                        ),
                        mealLogItemMapper.toDisplayItem(entry)
                    ),
                    value = "${entry.systolic.value}/${entry.diastolic.value}",
                    unit = IntValue(R.string.mmHg_unit),
                    logPulse = entry.pulse
                        ?.let { TitledEntry(it.value, IntValue(R.string.shortcut_bpm)) }
                )
                is MealLog -> {
                    // The meal-log mapping runs on featureDependencies.dispatcher; withContext
                    // suspends map until it returns and then resumes on the caller's context,
                    // where the rest of this branch and the later entries run.
                    val mealLogUi = withContext(featureDependencies.dispatcher) {
                        // Produces a complete meal-log row whose data, image, description,
                        // nutrition, tags and trend flag are reused below.
                        featureDependencies.mealLog(entry)
                    }
                    // Only data is changed, by wrapping it with withUpdateLog and the entry's
                    // display item; every other field is copied unchanged.
                    HealthLog.MealLog(
                        data = UiLogData.withUpdateLog(
                            mealLogUi.data,
                            mealLogItemMapper.toDisplayItem(entry)
                        ),
                        imageUrl = mealLogUi.imageUrl,
                        description = mealLogUi.description,
                        mealLogNutrition = mealLogUi.mealLogNutrition,
                        tagList = mealLogUi.tagList,
                        dietTrendsEnabled = mealLogUi.dietTrendsEnabled
                    )
                }
                is ActivityEvent -> {
                    // kind builds the activity row itself; its value and unit are kept and its
                    // data is rewrapped, so title and icon come from that mapper.
                    val activity = kind.map(entry)
                    HealthLog.GeneralLog(
                        data = UiLogData.withUpdateLog(
                            activity.data,
                            mealLogItemMapper.toDisplayItem(entry)
                        ),
                        value = activity.value,
                        unit = activity.unit
                    )
                }
                is SymptomEvent -> {
                    // symptomEventMapper builds the symptom row; its values list is passed through
                    // unchanged and only the data is wrapped with the display item.
                    val symptomLog = symptomEventMapper.map(entry)
                    HealthLog.SymptomsLog(
                        data = UiLogData.withUpdateLog(
                            symptomLog.data,
                            mealLogItemMapper.toDisplayItem(entry)
                        ),
                        values = symptomLog.values
                    )
                }
                is SaxendaEntry -> HealthLog.GeneralLog(
                    data = UiLogData.withUpdateLog(
                        UiLogData(
                            logId = entry.id,
                            iconRes = R.drawable.ic_measurement_medication_oviva,
                            title = IntValue(R.string.saxenda),
                            subtitle = null,
                            timestamp = entry.label,
                            showLogType = StatusUtils.isActive(entry.flag),
                            verified = false,
                            allowLongPress = false
                        ),
                        mealLogItemMapper.toDisplayItem(entry)
                    ),
                    value = saxendaHolder.source.format(
                        value = entry.value,
                        dataSeries = MeasurementSeries.SAXENDA,
                    ),
                    unit = IntValue(R.string.mg_label)
                )
                is WegovyLog -> HealthLog.GeneralLog(
                    data = UiLogData.withUpdateLog(
                        UiLogData(
                            logId = entry.id,
                            iconRes = R.drawable.ic_measurement_medication_oviva,
                            title = IntValue(R.string.logging_wegovy_title),
                            subtitle = null,
                            timestamp = entry.label,
                            showLogType = StatusUtils.isActive(entry.flag),
                            verified = false,
                            allowLongPress = false
                        ),
                        mealLogItemMapper.toDisplayItem(entry)
                    ),
                    value = wegovyHolder.repository.format(
                        value = entry.value,
                        dataSeries = MeasurementSeries.WEGOVY,
                    ),
                    unit = IntValue(R.string.mg_label)
                )
                is FluidIntake -> HealthLog.FluidsLog(
                    data = UiLogData.withUpdateLog(
                        UiLogData(
                            logId = entry.id,
                            iconRes = R.drawable.measurements_fluid,
                            title = IntValue(R.string.fluids),
                            subtitle = null,
                            timestamp = entry.label,
                            showLogType = StatusUtils.isActive(entry.flag),
                            verified = false,
                            allowLongPress = true
                        ),
                        mealLogItemMapper.toDisplayItem(entry)
                    ),
                    value = fluidsFeature.formatter.format(entry.value, MeasurementSeries.FLUIDS),
                    unit = IntValue(R.string.ml_unit),
                    tagList =
                        entry.fluids
                            .map { "fluids_$it" }
                            .map {
                                // Fluid names become tags with only imageId set: each is prefixed
                                // fluids_ and resolved with getIdentifier as a drawable, giving 0
                                // when no drawable has that name.
                                TagItem(
                                    imageId = fluidsFeature.context.resources.getIdentifier(
                                        it,
                                        "drawable",
                                        fluidsFeature.context.packageName
                                    )
                                )
                            } +
                            entry.types
                                .map { "fluids_type_$it" }
                                .map {
                                    // Fluid types become tags with only nameId set, from
                                    // fluids_type_ string names. The + puts all image tags before
                                    // all name tags and never pairs them, so fluids [water, tea]
                                    // with types [hot] give three tags: fluids_water, fluids_tea,
                                    // then fluids_type_hot.
                                    TagItem(
                                        nameId = ContextUtils.getStringResourceId(
                                            fluidsFeature.context,
                                            it
                                        )
                                    )
                                }
                )
                is SymptomsSurvey -> HealthLog.GeneralLog(
                    data = UiLogData(
                        logId = entry.id,
                        iconRes = R.drawable.measurements_symptoms,
                        title = IntValue(R.string.symptom_survey),
                        subtitle = null,
                        timestamp = entry.label,
                        showLogType = StatusUtils.isActive(entry.flag),
                        verified = false,
                        allowLongPress = false
                    ),
                    value = symptomsHolder.navigator.format(
                        value = entry.value,
                        dataSeries = MeasurementSeries.SYMPTOMS,
                    ),
                    unit = StringLiteral("Score")
                )
                // The list also holds entries of series this mapper has no row for: they show none.
                else -> null
            }
        }
    }
}
