package unnamed

import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

// The fluids graph's loads, callbacks and chart formatters as FluidsGraphFragment names them: two
// reads run through its SuspendingCallbackWrapper (the daily sums of the chart, the drinks of the
// timeline), each answered on the main thread.

interface FluidsGraphFragmentInjector {
    fun inject(fluidsGraphFragment: FluidsGraphFragment)
}

/** The graph's read of kind 2: the fluids logged per day, as the backend sums them. */
class DispatchingTask(private val kind: Int, private val fragment: FluidsGraphFragment) : suspend () -> List<AggregatedBucket> {
    override suspend fun invoke(): List<AggregatedBucket> = when (kind) {
        2 -> fragment.measurementRepository.getAggregatedMeasurements(MeasurementSeries.FLUIDS, null, AggregationType.DAILY)
        else -> throw IllegalArgumentException("No fluids graph task of kind $kind")
    }
}

/** The timeline's read: every drink of the series, as the backend answers them. */
class FluidsSeriesTask(private val fragment: FluidsGraphFragment, private val seriesId: String) : suspend () -> List<RawMeasurement> {
    override suspend fun invoke(): List<RawMeasurement> =
        fragment.measurementRepository.getRawMeasurementsForSeries(listOf(MeasurementSeries.getBySeriesId(seriesId.toInt())), null)
}

/**
 * Kind 3: the daily sums become the chart's bars, one a day of the range TimeRangeStats builds
 * (28 days, the oldest at 0), in litres (the log keeps millilitres); a day without drinks is a bar
 * of 0 and a day outside the range is left out.
 */
class DispatchingCallback(private val kind: Int, private val fragment: FluidsGraphFragment) : (List<AggregatedBucket>) -> Unit {
    override fun invoke(buckets: List<AggregatedBucket>) {
        require(kind == 3) { "No fluids graph callback of kind $kind" }
        val stats = TimeRangeStats.buildFullRange(AggregationType.DAILY)
        val bars = List(TimeRangeStats.periodStarts.size) { BarEntry(it.toFloat(), 0f) }
        for (bucket in buckets) {
            val day = Date.from(LocalDate.parse(bucket.bucketStartDate).atStartOfDay(ZoneId.systemDefault()).toInstant())
            val index = TimeRangeStats.indexOfDate(day)
            if (index < 0) continue
            val millilitres = bucket.measurements.filter { it.seriesId == MeasurementSeries.FLUIDS.seriesId }
                .sumOf { it.value?.toDoubleOrNull() ?: 0.0 }
            bars[index].y += (millilitres / 1000).toFloat()
        }
        stats.entries.clear()
        stats.entries.addAll(bars)
        fragment.updateChart()
    }
}

/** Kind 3: the drinks fill the timeline. */
class DispatchingResultCallback(private val kind: Int, private val fragment: FluidsGraphFragment) : (List<RawMeasurement>) -> Unit {
    override fun invoke(measurements: List<RawMeasurement>) {
        require(kind == 3) { "No fluids graph callback of kind $kind" }
        fragment.fluidLogs = ArrayList<Any?>(measurements)
        fragment.updateChart()
    }
}

/** A failed read is logged; the graph keeps what it shows. */
class DefaultCallHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = AppLog.logError(error)
}

/** The fluids axis: litres, e.g. "1,5 l". */
class FluidsValueFormatter : ValueFormatter() {
    private val format = DecimalFormat("0.#")

    override fun getFormattedValue(value: Float): String = format.format(value.toDouble()) + " l"
}
