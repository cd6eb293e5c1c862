package unnamed

import android.os.Bundle
import com.google.android.gms.fitness.data.DataPoint
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit

/** The names GoogleFitRepository and its transformer give the classes they use. */
typealias MeasurementTransformerImplementation = GoogleFitMeasurementTransformerImplementation

/** Google Fit is switched off (the work cancelled, the access revoked): the stored state says not connected. */
fun SyncManager.connect() = storage.setGoogleFitState(false)

/** The sync job is (re)started: the stored state says connected. */
fun SyncManager.disconnect() = storage.setGoogleFitState(true)

fun GoogleFitWorkScheduler.runJob(): Boolean = runJob(Bundle())

val DateTimeHelper.logger: LogWriter get() = errorReporter

/** From the last synced time (epoch millis; before the first sync, the start of today) until now. */
fun DateTimeHelper.getSyncRange(lastSyncMillis: Long): GoogleFitDataSource.ZonedDateTimeRange {
    val now = ZonedDateTime.now(ZoneId.systemDefault())
    val start = if (lastSyncMillis > 0) ZonedDateTime.ofInstant(Instant.ofEpochMilli(lastSyncMillis), now.zone)
    else now.toLocalDate().atStartOfDay(now.zone)
    return GoogleFitDataSource.ZonedDateTimeRange(start, now)
}

/** The data point's times in nanoseconds, under their minified names: g its timestamp, d its end. */
val DataPoint.g: Long get() = getTimestamp(TimeUnit.NANOSECONDS)
val DataPoint.d: Long get() = getEndTime(TimeUnit.NANOSECONDS)

object MathUtils {
    /** Seconds rounded to the nearest whole minute (29 s to 0, 30 s to 60). */
    fun roundSeconds(seconds: Int): Int = (seconds + 30) / 60 * 60
}
