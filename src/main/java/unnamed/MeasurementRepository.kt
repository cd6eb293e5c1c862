/*
 * Reads and writes health measurements through a remote measurement API and turns the answers into
 * app models with injected mappers. Most reads build a list of GetMeasurement queries, one per
 * series and carrying the user's preferred weight or length unit. The list is serialized with
 * Moshi, passed through base64Encode and sent as the seriesData of getMeasurementsByDateRange.
 * Writes convert FitSession lists into CreateMeasurementRequest groups and read back a status per
 * measurement. Aggregated buckets are written to a cache file after each load and read back if a
 * later load fails, and a day's measurements are kept in dataContext for the same fallback.
 */
package unnamed

import com.garvavia.measurement.exceptions.MeasurementException
import com.garvavia.measurement.model.error.MeasurementError
import com.garvavia.measurement.model.request.CreateMeasurementRequest
import com.garvavia.measurement.model.request.GetMeasurement
import com.garvavia.measurement.model.response.CreateMeasurementsResponse
import com.garvavia.model.api.AggregatedBucketResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.TimeZone

/**
 * Only getAllMeasurements and the public getAggregatedMeasurements switch to the injected
 * dispatcher through withContext(appScope); every other suspend function runs on the caller's
 * context.
 */
class MeasurementRepositoryImplementation(
    val api: MeasurementApi,
    private val dataContext: TmpSeriesFileRepository,
    responseMapper: ResponseMapper,
    private val appScope: CoroutineDispatcher,
    private val bodyMetricsSource: BodyMetricsSource,
    val mapper: WeightUnitConverter,
    private val errorHandler: AppServices,
    private val converter: NetworkClient,
    private val updateMapper: MeasurementDateMapper,
    private val measurementMapper: ResponseMapper,
    private val statusMapper: MeasurementResponseMapper,
    private val aggregateMapper: MeasurementResponseToLogTransformer,
    private val bucketMapper: AggregatedBucketMapper,
    private val dateFormatter: DateTimeHelper,
    private val cacheDirectoryProvider: CacheFileProvider,
    private val fileCache: FileHelper,
    private val moshi: Moshi,
    private val config: TimberLogger,
    private val userDataStorage: PreferencesRepository
) : DataSyncRepository {

    /**
     * Reflective List<GetMeasurement> type, built once and shared by every query adapter here,
     * while the aggregation paths build their own List<AggregatedBucketResponse> type on each
     * call.
     */
    private val measurementListType = Types.newParameterizedType(
        List::class.java,
        GetMeasurement::class.java
    )

    /**
     * A missing aggregation series goes out as an empty string for assessmentSeriesId, and the
     * time zone id is read from TimeZone.getDefault() on every call, so a zone change on the
     * device takes effect on the next request.
     */
    private suspend fun getAggregatedMeasurements(
        series: MeasurementSeries,
        aggregationSeries: MeasurementSeries?,
        aggregationName: String,
    ): List<AggregatedBucketResponse> {
        return requireBody(
            api.getAggregatedMeasurements(
                seriesId1 = series.seriesId.toString(),
                assessmentSeriesId = aggregationSeries?.seriesId?.toString() ?: "",
                aggregationType = aggregationName,
                timeZone = TimeZone.getDefault().id,
            )
        )
    }

    /**
     * Converts the sessions and splits them into one group per referenceDate; for example, three
     * sessions on two reference dates become two groups. force is sent as null, and per-entry
     * errors in the answer are only logged, never thrown.
     */
    override suspend fun saveMeasurements(measurements: List<FitSession>) {
        val createMeasurementRequest = CreateMeasurementRequest(
            converter.map(measurements).groupBy { it.referenceDate }.values.toList()
        )

        val response: CreateMeasurementsResponse = requireBody(api.createMeasurements(null, createMeasurementRequest))

        val statuses = response.measurementsStatus

        // Keys are true for entries with no error and false otherwise; groupBy creates a key only
        // when it has entries, so an all-success answer logs no error and an empty status list
        // logs nothing at all.
        val groupedStatuses = statuses.groupBy { measurementError ->
            measurementError.error == null
        }

        groupedStatuses.forEach { (isSuccess, measurements) ->
            if (isSuccess) {
                config.logInfo("Bulk measurements submission has ${measurements.size} successful entries")
            } else {
                val error = ErrorMessageException2(
                    "Bulk measurements submission has ${measurements.size} errors: ${
                        measurements.joinToString {
                            it.error.toString()
                        }
                    }"
                )
                config.logError(error)
            }
        }
    }

    /**
     * Only HttpException is caught, so mapping or network exceptions of other types pass through
     * unchanged. Among HTTP failures only code 400 is translated, by the error body's
     * localizationKey, into a MeasurementException subtype; every other code is rethrown as is.
     */
    override suspend fun updateMeasurement(
        force: Boolean,
        id: Long,
        measurement: MeasurementUpdate
    ): RawMeasurement {
        return try {
            val updateRequest = updateMapper.map(measurement)
            measurementMapper.mapResponse(requireBody(api.updateMeasurement(id, force, updateRequest)))
        } catch (throwable: HttpException) {
            if (throwable.response()?.code() == 400) {
                // A missing error body, or one that Moshi parses to null, ends in Unknown wrapping
                // the original HttpException.
                val errorRaw = throwable.response()?.errorBody() ?: throw MeasurementException.Unknown(throwable)
                val errorResponse = errorHandler.moshi.adapter(MeasurementError::class.java).fromJson(errorRaw.string())
                    ?: throw MeasurementException.Unknown(throwable)

                // Each branch yields an exception that is then thrown, so this block never returns
                // normally.
                throw when (errorResponse.localizationKey) {
                    MeasurementErrorType.ABOVE_MAXIMUM.type -> MeasurementException.AboveMaximum
                    MeasurementErrorType.BELOW_MINIMUM.type -> MeasurementException.BelowMinimum
                    MeasurementErrorType.NOT_MULTIPLE_OF.type -> MeasurementException.NotMultipleOf
                    MeasurementErrorType.NOT_CONSISTENT.type -> {
                        // The parameters go through errorHandler.config.convert into the
                        // exception; if they are null, the !! raises NullPointerException instead
                        // of a MeasurementException.
                        val errorKeyValues = errorResponse.localizationMessageParameters!!
                        MeasurementException.NotConsistent(errorHandler.config.convert(errorKeyValues))
                    }

                    else -> {
                        // An unrecognised key is logged with the whole parsed error before falling
                        // back to Unknown.
                        errorHandler.settings.logError(Error(
                            "Unknown measurement error: $errorResponse"))
                        MeasurementException.Unknown(throwable)
                    }
                }
            } else {
                throw throwable
            }
        }
    }

    suspend fun deleteMeasurement(measurementId: Long) {
        // The response is checked only through requireSuccessful, and no body is read.
        api.deleteMeasurement(measurementId).requireSuccessful()
    }

    suspend fun getAllMeasurements(): List<RawMeasurement> {
        return withContext(appScope) {
            // Queries every series with no date bounds, flattens the per-key lists of the response
            // map into one list and maps each entry.
            requireBody(api.getMeasurementsByDateRange(allSeriesQuery(), null, null)).values.flatten().map { measurement ->
                measurementMapper.mapResponse(measurement)
            }
        }
    }

    /** Logs one manual measurement of a series at the local date-time (the log screens' save) and answers it as stored. */
    suspend fun addMeasurement(seriesId: Int, date: LocalDateTime, subTypeId: Long? = null, value: String, unit: String, metadata: List<Metadata> = emptyList()): RawMeasurement =
        addMeasurement(null, listOf(manualMeasurement(seriesId, date, subTypeId, value, unit, metadata))).single()

    fun isSeriesLogged(series: MeasurementSeries): Boolean {
        val key = PreferenceKey.LOGGED_SERIES_MEASUREMENTS.key
        // True when the series id, as a string, is in the set stored under
        // LOGGED_SERIES_MEASUREMENTS; for example, seriesId 5 counts as logged when the set holds
        // "5".
        return userDataStorage.preferences.getStringSet(key).contains(series.seriesId.toString())
    }

    suspend fun addMeasurement(
        force: Boolean?,
        measurements: List<FitSession>
    ): List<RawMeasurement> {
        // Unlike saveMeasurements, all measurements go into a single group whatever their
        // timestamps.
        val converted = listOf(converter.map(measurements))

        val createMeasurementRequest = CreateMeasurementRequest(converted)
        val response: CreateMeasurementsResponse =
            requireBody(api.createMeasurements(force, createMeasurementRequest))

        // One RawMeasurement per status entry, in the server's order; the one-reading overload
        // above calls single() on this list, which throws unless exactly one status comes back.
        return response.measurementsStatus.map { measurement ->
            statusMapper.mapResponse(measurement)
        }
    }

    /**
     * On success the raw response is written to the cache file in a child coroutine while the
     * mapped buckets are produced. Because launch runs in withContext's scope, withContext waits
     * for that write before returning.
     */
    suspend fun getAggregatedMeasurements(
        series: MeasurementSeries,
        aggregationSeries: MeasurementSeries?,
        aggregationName: AggregationType,
    ): List<AggregatedBucket> = withContext(appScope) {
        val aggregationRequest = aggregationName.backendValue
        // The cache file of this series and aggregation, written after a load and read in the
        // fallback.
        val cacheFileName = "tmpMeasurementInfo${series.seriesId}_${aggregationSeries?.seriesId}_$aggregationRequest"
        runCatching {
            getAggregatedMeasurements(series, aggregationSeries, aggregationRequest)
        }.map { response ->
            launch {
                // Write failures are logged and swallowed, so a failed cache write never turns a
                // successful load into an error.
                runCatching {
                    val file = fileCache.resolveFile(cacheDirectoryProvider.getCacheDirectory(), cacheFileName)
                    val type = Types.newParameterizedType(List::class.java, AggregatedBucketResponse::class.java)
                    val json = moshi.adapter<List<AggregatedBucketResponse>>(type).toJson(response)
                    fileCache.saveToDisk(file, json.toByteArray())
                }.onFailure { error ->
                    AppLog.logError(Error("Couldn't save aggregation to cache", error))
                }
            }
            bucketMapper.mapBucketResponses(response)
        }.getOrElse { throwable ->
            // Falls back to the last cached aggregation when loading fails
            val cached = runCatching {
                val file = fileCache.resolveFile(cacheDirectoryProvider.getCacheDirectory(), cacheFileName)
                val type = Types.newParameterizedType(List::class.java, AggregatedBucketResponse::class.java)
                moshi.adapter<List<AggregatedBucketResponse>>(type).fromJson(file.bufferedReader().use { it.readText() })
            }.onFailure { error ->
                AppLog.logMessage("Couldn't load measurements from cache: $error")
            }.getOrNull()

            // If the cache file is missing or unreadable, or Moshi yields null, the original load
            // error is rethrown. Otherwise the load failure is logged and the cached buckets are
            // returned in the same form as fresh ones.
            val buckets = cached?.let { bucketMapper.mapBucketResponses(it) } ?: throw throwable
            AppLog.logError(Error("Couldn't load aggregated measurements but returning cache", throwable))
            buckets
        }
    }

    /**
     * Queries every series except seriesId 0 through measurementRequestFor, with no date bounds,
     * and groups the transformed entries by epochMillis, so entries sharing a timestamp land in
     * one list.
     */
    suspend fun getMeasurementsByTimestamp(): Map<Long, List<TimestampedEntry>> =
        moshi.adapter<List<GetMeasurement>>(measurementListType)
            .toJson(MeasurementSeries.entries.filterNot { it.seriesId == 0 }.map(this::measurementRequestFor))
            .let { json ->
                requireBody(api.getMeasurementsByDateRange(json.base64Encode(), null, null))
            }.let {
                aggregateMapper.transformResponses(it)
            }.groupBy {
                it.epochMillis
            }

    /**
     * Weight asks for the preferred unit's code, with Stones replaced by DefaultWeightUnit, and
     * waist asks for lengthUnitCode. Every other series leaves unit null, so the backend chooses
     * it.
     */
    fun measurementRequestFor(series: MeasurementSeries): GetMeasurement = GetMeasurement(
        seriesId = series.seriesId.toLong(),
        unit = when (series.seriesId) {
            MeasurementSeries.WEIGHT.seriesId -> WeightFormatter.unitCode(bodyMetricsSource.preferredUnit.let { unit ->
                if (unit is Stones) DefaultWeightUnit else unit
            })

            MeasurementSeries.WAIST_CIRCUMFERENCE.seriesId -> lengthUnitCode()
            else -> null
        },
        source = null
    )

    /**
     * Widens the request by one day at each end, sending startDate minus one as dateFrom and
     * endDate plus one as dateTo. Entries are then grouped by the local date of their zoned time.
     * The outer days are not filtered out afterwards, so the map can hold keys before startDate or
     * after endDate.
     */
    suspend fun getMeasurementsByDate(startDate: LocalDate, endDate: LocalDate): Map<LocalDate, List<TimestampedEntry>> =
        moshi.adapter<List<GetMeasurement>>(measurementListType).toJson(MeasurementSeries.entries.toMeasurementRequests()).let { encodedQuery ->
            val base64Encoded = encodedQuery.base64Encode()

            val backendFormatter = DateFormat2.BackendDateFormat

            requireBody(
                api.getMeasurementsByDateRange(
                    seriesData = base64Encoded,
                    dateFrom = dateFormatter.formatDate(startDate.minusDays(1), backendFormatter),
                    dateTo = dateFormatter.formatDate(endDate.plusDays(1), backendFormatter)
                )
            )
        }.let {
            aggregateMapper.transformResponses(it)
        }.groupBy {
            it.toZonedDateTime().toLocalDate()
        }

    /**
     * Unlike getMeasurementsByDate, only the end is widened: dateFrom is startDate itself, dateTo
     * is endDate plus one day, and the entries come back as one ungrouped list.
     */
    suspend fun getWeightMeasurements(startDate: LocalDate, endDate: LocalDate): List<TimestampedEntry> {
        val queryList: List<GetMeasurement> = listOf(MeasurementSeries.WEIGHT).toMeasurementRequests()
        val encodedQuery = moshi.adapter<List<GetMeasurement>>(measurementListType).toJson(queryList)
        val base64Encoded = encodedQuery.base64Encode()

        val backendFormatter = DateFormat2.BackendDateFormat

        return requireBody(
            api.getMeasurementsByDateRange(
                seriesData = base64Encoded,
                dateFrom = dateFormatter.formatDate(startDate, backendFormatter),
                dateTo = dateFormatter.formatDate(endDate.plusDays(1), backendFormatter)
            )
        ).let {
            aggregateMapper.transformResponses(it)
        }
    }

    // The waist circumference unit the user chose (PreferenceKey.LENGTH_UNIT_KEY: 4 imperial, else metric).
    private fun lengthUnitCode(): String =
        if (userDataStorage.preferences.getInt(3, PreferenceKey.LENGTH_UNIT_KEY.key) == 4) "[in]" else "[cm]"

    // The query of every series (as getMeasurementsByDate sends it), for the reads of all measurements.
    private fun allSeriesQuery(): String =
        moshi.adapter<List<GetMeasurement>>(measurementListType).toJson(MeasurementSeries.entries.toMeasurementRequests()).base64Encode()

    /**
     * Drops seriesId 0 and builds one query per remaining series. The units match
     * measurementRequestFor: the explicit null for blood pressure and substance-amount blood sugar
     * gives the same result as the else branch.
     */
    fun List<MeasurementSeries>.toMeasurementRequests(): List<GetMeasurement> {
        return filterNot {
            it.seriesId == 0
        }.map {
            GetMeasurement(
                seriesId = it.seriesId.toLong(),
                unit = when (it.seriesId) {
                    MeasurementSeries.BLOOD_PRESSURE.seriesId, MeasurementSeries.BLOOD_SUGAR_SUBSTANCE_AMOUNT_CONCENTRATION.seriesId -> null
                    MeasurementSeries.WEIGHT.seriesId -> {
                        WeightFormatter.unitCode(bodyMetricsSource.preferredUnit.let { unit ->
                            if (unit is Stones) DefaultWeightUnit else unit
                        })
                    }

                    MeasurementSeries.WAIST_CIRCUMFERENCE.seriesId -> lengthUnitCode()
                    else -> null
                },
                source = when (it.seriesId) {
                    // Only these series ask for the "MANUAL" source; all others send null.
                    // measurementRequestFor always sends null here.
                    MeasurementSeries.BLOOD_SUGAR_SUBSTANCE_AMOUNT_CONCENTRATION.seriesId, MeasurementSeries.BLOOD_SUGAR_MASS_CONCENTRATION.seriesId, MeasurementSeries.STEPS.seriesId, MeasurementSeries.DURATION.seriesId, MeasurementSeries.DISTANCE.seriesId -> {
                        "MANUAL"
                    }

                    else -> null
                }
            )
        }
    }

    suspend fun getMeasurementsForSeries(series: MeasurementSeries): List<TimestampedEntry> {
        return mutableListOf(measurementRequestFor(series)).apply {
            // A blood pressure query also asks for pulse rate, so the returned list mixes entries
            // of both series; no date bounds are sent.
            if (series == MeasurementSeries.BLOOD_PRESSURE) {
                add(measurementRequestFor(MeasurementSeries.PULSE_RATE))
            }
        }.let { list ->
            moshi.adapter<List<GetMeasurement>>(measurementListType).toJson(list)
        }.let {
            requireBody(api.getMeasurementsByDateRange(it.base64Encode(), null, null))
        }.let {
            aggregateMapper.transformResponses(it)
        }
    }

    /** The measurements of the series from [from] on (all when null), of every source, as the backend answers them. */
    suspend fun getRawMeasurementsForSeries(series: List<MeasurementSeries>, from: LocalDate?): List<RawMeasurement> =
        moshi.adapter<List<GetMeasurement>>(measurementListType).toJson(series.map(this::measurementRequestFor)).let {
            // from is formatted with the backend date format when present and sent as null
            // otherwise, while dateTo is always null.
            requireBody(api.getMeasurementsByDateRange(it.base64Encode(), from?.let { day -> dateFormatter.formatDate(day, DateFormat2.BackendDateFormat) }, null))
        }.values.flatten().map(measurementMapper::mapResponse)

    suspend fun getMeasurementsByDay(day: String): List<RawMeasurement> {
        return runCatching {
            // day goes out as dateFrom and the following day, computed through LocalDate.parse, as
            // dateTo. A day string that doesn't parse also throws inside runCatching and so falls
            // back to the stored copy.
            val responses = requireBody(api.getMeasurementsByDateRange(allSeriesQuery(), day, LocalDate.parse(day).plusDays(1).toString())).values.flatten()
            // The raw responses are stored under the day before mapping, so a later failing call
            // for the same day can return them.
            dataContext.saveMeasurements(day, null, responses)
            responses.map {
                measurementMapper.mapResponse(it)
            }
        }.getOrElse { throwable ->
            // Falls back to the locally stored measurements of that day
            dataContext.getMeasurements(day, null)?.map {
                measurementMapper.mapResponse(it)
            } ?: throw throwable
        }
    }

}

/** A reading logged by hand at [date] (in the device's zone), as addMeasurement sends it; several go out as one group. */
fun manualMeasurement(seriesId: Int, date: LocalDateTime, subTypeId: Long?, value: String, unit: String, metadata: List<Metadata> = emptyList()) =
    FitSession(ActivitySource.MANUAL, date.atZone(ZoneId.systemDefault()), unit, seriesId.toLong(), value, subTypeId ?: 0, "", metadata)
