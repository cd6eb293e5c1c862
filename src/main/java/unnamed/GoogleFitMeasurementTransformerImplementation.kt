/*
 * Turns platform fitness data points into measurement records, splitting the input into mapped
 * values and points that could not be mapped. transformPoints classifies each point by its data
 * type name. Blood pressure then goes through mapBloodPressure and every other type through
 * mapOtherType. Both build records with toMeasurement, which drops any record that lacks a subtype
 * or has a value below 1. Subtypes for activity points come from repository subtype lists that are
 * fetched once and cached on the instance, while other types use the repository's default subtype
 * for their series.
 */
package unnamed

import com.google.android.gms.fitness.data.DataPoint

import java.time.DateTimeException
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.NoWhenBranchMatchedException

/**
 * Transforms Google Fit data points into a respective [MeasurementValue] structure ([MappingOutput]).
 * [SeriesType.DURATION] data points whose activity has no matching subtype are mapped to the 'Other' subtype (299).
 */
class GoogleFitMeasurementTransformerImplementation(
    private val logger: TimberLogger,
    private val seriesRepository: UnitRepository,
    private val loggerHolder: DateTimeHelper
) {

    /**
     * Filled on the first fetchFilteredPoints call and reused afterwards, so repository subtype
     * changes are not seen for the lifetime of this instance.
     */
    private var cachedActivityTypes: List<SubType>? = null

    /**
     * Hourly bucket key: minutes are written as a literal 00, so every point that falls in the
     * same UTC hour gets the same external id.
     */
    private val dateFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-00", Locale.ENGLISH).withZone(ZoneId.of("UTC"))
    private suspend fun fetchFilteredPoints(): List<SubType> {

        cachedActivityTypes?.let { return it }

        val durationTypes = seriesRepository.getSubTypes(SeriesType.DURATION.seriesId.toLong())
        val stepTypes = seriesRepository.getSubTypes(SeriesType.STEPS.seriesId.toLong())

        // Duration subtypes come before step subtypes, so when both lists share a googleFitId, the
        // find in mapActivityId picks the duration one.
        val allSubtypes = listOf(durationTypes, stepTypes).flatten()

        // Drops subtypes whose googleFitId is in excludedActivityIds, so those activities fall
        // through to the 299 fallback.
        val filteredSubtypes = allSubtypes.filterNot { subType ->
            excludedActivityIds.any { id ->  subType.googleFitId == id}
        }

        cachedActivityTypes = filteredSubtypes

        return filteredSubtypes

    }

    private suspend fun resolveSubtype(point: DataPoint, type: SeriesType): ActivityIdResult =
        when (type) {
            SeriesType.DURATION -> {
                val activityId = point.getValue(FitFields.ACTIVITY).asInt()
                mapActivityId(activityId)
            }

            else -> {
                // A null or negative default gives an InvalidResult that carries the series id,
                // which mapOtherType logs before leaving the point unmapped.
                val default = seriesRepository.getDefaultSubTypeId(type.seriesId.toLong())

                if (default != null && default >= 0) ActivityIdResult.ValidResult(default)
                else ActivityIdResult.InvalidResult(type.seriesId.toLong())
            }
        }


    /**
     * Transforms a list of [DataPoint]s to a [MappingOutput] data structure holding the mapped measurements
     * and the data points that could not be mapped.
     */
    suspend fun transform(input: Any): Any {
        // Unchecked cast: an input that is not a List throws ClassCastException, and element types
        // are only checked when the points are read.
        return transformPoints(input as List<DataPoint>)
    }

    private suspend fun mapActivityId(activityId: Int): ActivityIdResult {
        val activityIds = fetchFilteredPoints()

        // Matches by string form, so activity id 7 is compared with googleFitId "7".
        val match = activityIds.find { it.googleFitId == activityId.toString() }

        val measurementSubType = if (match != null) ActivityIdResult.ValidResult(match.id) else ActivityIdResult.ValidResult(299)

        if (measurementSubType == ActivityIdResult.ValidResult(299)) {
            // Only logs; the 299 fallback is still returned as a valid result, so the point is
            // still mapped.
            logger.logInfo("Could not find activity subtype id for Google Fit activity id: $activityId, using default 'Other' subtype with 299 subtypeId")
        }

        return measurementSubType
    }

    private suspend fun toMeasurement(point: DataPoint, subType: Long, value: String, type: SeriesType): GoogleFitMeasurement? {
        // Converting nanoseconds to milliseconds truncates, e.g. 1,999,999 ns becomes 1 ms.
        val timestamp = TimeUnit.MILLISECONDS.convert(point.g, TimeUnit.NANOSECONDS)
        val seriesId = type.seriesId
        // Duration uses a bracketed seconds symbol, four series ask the repository by series id,
        // and every other type gets an empty unit.
        val unit = when (type) {
            SeriesType.DURATION -> {
                "[${MeasurementUnit.SEC.value}]"
            }
            SeriesType.BLOOD_PRESSURE, SeriesType.WEIGHT, SeriesType.STEPS, SeriesType.BLOOD_SUGAR_SUBSTANCE_AMOUNT_CONCENTRATION -> {
                 seriesRepository.getUnitSymbol(seriesId.toLong())
            }
            else -> ""
        }

        // Blood pressure, weight and blood sugar use point.d as a millisecond string; steps and
        // duration use the hourly bucket of point.g; every other type gets an empty id.
        val externalId = when (type) {
            SeriesType.BLOOD_PRESSURE, SeriesType.WEIGHT, SeriesType.BLOOD_SUGAR_SUBSTANCE_AMOUNT_CONCENTRATION -> {
                TimeUnit.MILLISECONDS.convert(
                    point.d,
                    TimeUnit.NANOSECONDS
                ).toString()
            }

            SeriesType.STEPS, SeriesType.DURATION -> {
                val date = ZonedDateTime.ofInstant(
                    Instant.ofEpochMilli(
                        TimeUnit.MILLISECONDS.convert(
                            point.g,
                            TimeUnit.NANOSECONDS
                        )
                    ), ZoneId.of("UTC")
                )

                dateFormatter.format(date)
            }

            else -> {
                ""
            }
        }

        // Stays empty if formatting throws DateTimeException; the error is logged and the record
        // is still built.
        var formattedTimestamp = ""
        try {
            formattedTimestamp = DateTimeFormatter.ofPattern(DateTimeFormat.BackendDateTimeFormat.instance.pattern).withZone(ZoneId.of("UTC")).format(Instant.ofEpochMilli(timestamp))
        } catch (e: DateTimeException) {
            loggerHolder.logger.logError(Error(e))
        }

        val measurement = GoogleFitMeasurement(
                id = seriesId.toLong(),
                referenceDate = formattedTimestamp,
                subTypeId = subType,
                value = value,
                unit = unit,
                externalId = externalId,
                source = ActivitySource.GOOGLE_FIT.toString()
            )

        // A measurement needs a known subtype and a value of at least 1
        val hasSubType = subType != -1L
        // A value below 1 is rejected, e.g. "0.5" or a step count of "0", and the value must parse
        // as a number.
        val containsValidValue = value.toDouble() >= 1.0
        if (!hasSubType || !containsValidValue) {
            logger.logInfo("Measurement contains invalid data for $subType, containsValidValue: $containsValidValue")
        }
        return if (!hasSubType || !containsValidValue) null else measurement
        }

    /**
     * Processes points in input order; each point ends up in exactly one of the two lists, so
     * their sizes add up to points.size.
     */
    suspend fun transformPoints(points: List<DataPoint>): MappingOutput {
        val transformedPoints: MutableList<MeasurementValue> = mutableListOf()
        val unmappedPoints: MutableList<DataPoint> = mutableListOf()

        points.forEach { point ->
            val dataType = typeFromName(point.dataType.name)

            val value = when (dataType) {
                SeriesType.BLOOD_PRESSURE -> mapBloodPressure(point)
                else -> mapOtherType(point)
            }
            if (value != null) {
                transformedPoints.add(value)
            } else {
                unmappedPoints.add(point)
            }
        }

        return MappingOutput(transformedPoints, unmappedPoints)
    }

    /**
     * Builds both readings from the same point; if either one fails toMeasurement's checks, the
     * whole point is returned as unmapped.
     */
    private suspend fun mapBloodPressure(point: DataPoint): MeasurementValue.BloodPressure? {
        val systolic: Long = SubType.Systolic.subTypeId
        val diastolic: Long = SubType.Diastolic.subTypeId

        val systolicReading = point.getValue(FitHealthFields.SYSTOLIC)
        val diastolicReading = point.getValue(FitHealthFields.DIASTOLIC)

        val mappedSystolic = toMeasurement(point, systolic, systolicReading.toString(), typeFromName(point.dataType.name))
        val mappedDiastolic = toMeasurement(point, diastolic, diastolicReading.toString(), typeFromName(point.dataType.name))

        return if (mappedSystolic != null && mappedDiastolic != null) {
            MeasurementValue.BloodPressure(mappedSystolic, mappedDiastolic)
        } else {
            null
        }
    }

    private suspend fun mapOtherType(point: DataPoint): MeasurementValue.Other? {

        val dataType = point.dataType.name

        val rawValue: String? = when (typeFromName(dataType)) {
            // Integer division by 1000 drops the remainder before rounding, e.g. 90,999 becomes
            // 90.
            SeriesType.DURATION -> {MathUtils.roundSeconds(point.getValue(FitFields.DURATION).asInt() / 1000).toString() }
            SeriesType.WEIGHT -> { point.getValue(FitFields.WEIGHT).asFloat().toString() }
            SeriesType.STEPS -> {point.getValue(FitFields.STEPS).asInt().toString() }
            SeriesType.BLOOD_SUGAR_SUBSTANCE_AMOUNT_CONCENTRATION -> { point.getValue(FitHealthFields.BLOOD_GLUCOSE).toString() }
            else -> null
        }

        // Any series without a value reader here, including EMPTY from an unknown type name, ends
        // up unmapped.
        if (rawValue == null) {
            logger.logInfo("Unexpected datapoint type: $dataType")
            return null
        }
        val seriesType = typeFromName(dataType)
        val activityIdMap = resolveSubtype(point, seriesType)
        // Explicit type checks on the result; an unknown result subtype throws instead of being
        // silently skipped.
        if (activityIdMap !is ActivityIdResult.ValidResult) {
            if (activityIdMap !is ActivityIdResult.InvalidResult) {
                throw NoWhenBranchMatchedException()
            }
            logger.logInfo("Could not map Google Fit activity for activity ID ${activityIdMap.failedActivityId}" +
                               ", Types: Series: ${seriesType}, ".toString() + "Google Fit Type: " + point.dataType.toString())
            return null
        }

        // Passes the resolved subtype and the raw string; a null here means the value or subtype
        // check failed.
        val unit = toMeasurement(point, activityIdMap.subTypeId, rawValue, seriesType)

        return if (unit != null) {
            MeasurementValue.Other(unit)
        } else {
            logger.logInfo("Could not map Google Fit activity for mapped subtype ID ${activityIdMap.subTypeId}" + ", type: $seriesType due to invalid data")

            null
        }

    }

    /**
     * Unknown names are logged as errors and map to EMPTY rather than throwing, leaving the caller
     * to reject the point.
     */
    private fun typeFromName(name: String): SeriesType {
        return when (name) {
            HealthDataType.ACTIVITY.packageString -> SeriesType.DURATION
            HealthDataType.WEIGHT.packageString -> SeriesType.WEIGHT
            HealthDataType.STEPS.packageString -> SeriesType.STEPS
            HealthDataType.BLOOD_SUGAR.packageString -> SeriesType.BLOOD_SUGAR_SUBSTANCE_AMOUNT_CONCENTRATION
            HealthDataType.BLOOD_PRESSURE.packageString -> SeriesType.BLOOD_PRESSURE
            else -> {
                logger.logError(IllegalArgumentException("Unknown measurement type: $name"))
                SeriesType.EMPTY
            }
        }
    }

    companion object {
        /** Google Fit activity IDs whose subtypes are left out of the activity mapping. */
        val excludedActivityIds by lazy {
            listOf("79")
        }

    }
}
