/*
 * Reads Google Fit data for one time window and merges it into a single ReadResult. The window
 * ends at the next full hour and starts two weeks earlier, or at the hour of the stored last sync
 * time when that is later than 84 days before the end. The first read aggregates the
 * estimated_steps stream into hourly buckets through a Play Services task bridged to a coroutine.
 * Weight, blood pressure and blood glucose then follow in turn through readData and fetchDataSets,
 * and points dropped while merging are logged as an error.
 */
package unnamed

import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.HealthDataTypes
import unnamed.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import java.time.Instant
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun GoogleFitClientImplementation.readDataCoroutine(): GoogleFitClient.ReadResult {
        // Example: at 10:37 the window ends at 11:00 the same day.
        val end = clock.now().truncatedTo(ChronoUnit.HOURS).plusHours(1) // next full hour to now
        var start = end.minusWeeks(2)
        // A stored sync time of 0 or less keeps the two-week default.
        if (syncManager.storage.getGoogleFitLastSyncTime() > 0) {
            val zonedDateTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(syncManager.storage.getGoogleFitLastSyncTime()), clock.defaultZone()).truncatedTo(ChronoUnit.HOURS)
            // A sync 30 days back gives a 30-day window, while one 100 days back keeps the
            // two-week default.
            if (end.minusDays(84).isBefore(zonedDateTime)) {
                start = zonedDateTime
            }
        }
        val timeRange = GoogleFitClient.TimeRange(start, end)
        logger.logInfo("Requesting Google Fit data between ${start} - ${end}")
        // A failed read resumes with the exception, so it is thrown from here and none of the
        // other types are read.
        val stepsResponse = suspendCancellableCoroutine<DataReadResponse> { continuation ->
            val estimatedSteps = DataSource.Builder()
                .setDataType(DataType.r)
                .setType(DataSource.TYPE_DERIVED)
                .setStreamName("estimated_steps")
                .setAppPackageName("com.google.android.gms")
                .build()
            val request = DataReadRequest.Builder()
                .aggregate(estimatedSteps)
                .aggregate(DataType.s)
                .bucketByTime(1, TimeUnit.HOURS)
                .setTimeRange(start.toEpochSecond(), end.toEpochSecond(), TimeUnit.SECONDS)
                .build()
            Fitness.getHistoryClient(context, getGoogleAccount())
                .readData(request)
                .addOnSuccessListener { response -> continuation.resume(response) }
                .addOnFailureListener { exception -> continuation.resumeWithException(exception) }
        }
        val steps = aggregateBuckets(stepsResponse)
        val weight = fetchDataSets(readData(buildReadRequest(DataType.TYPE_WEIGHT, timeRange)))
        val bloodPressure = fetchDataSets(readData(buildReadRequest(HealthDataTypes.TYPE_BLOOD_PRESSURE, timeRange)))
        val bloodSugar = fetchDataSets(readData(buildReadRequest(HealthDataTypes.TYPE_BLOOD_GLUCOSE, timeRange)))
        val (points, skippedPoints) = ParsedPoints.merge(listOf(steps, weight, bloodPressure, bloodSugar))
        if (skippedPoints.isNotEmpty()) {
            logger.logError(MessageException("Skipped ${skippedPoints.size} points from Google Fit. Successful points: ${points.size}"))
        }
        return GoogleFitClient.ReadResult(timeRange, points)
    }
