package com.garvavia.ui.progress

import kotlinx.datetime.LocalDateTime
import unnamed.EventChannel
import unnamed.EventLogger2
import unnamed.FeaturesConfigRepository
import unnamed.MeasurementSeries
import unnamed.SeriesWarning
import unnamed.StateValue
import unnamed.DateValues
import kotlinx.datetime.toJavaLocalDate

// The names the progress tab's view model and fragment read under other field names than the build's classes give them.

/** The view state a StateValue holds. */
val <T> StateValue<T>.viewState: T get() = data

/** The last features configuration loaded (null before the first load). */
val FeaturesConfigRepository.cachedConfiguration get() = cachedConfigState.value

val SeriesWarning.preferenceKey get() = key
val SeriesWarning.iconResId get() = imageRes
val SeriesWarning.measurement get() = series

/** Posts an event without waiting; a full channel drops its oldest event. */
fun <T> EventChannel<T>.post(event: T) = trySend(event)

/** The "Open Graph" event of a series opened from the progress tab. */
fun EventLogger2.trackOpenGraphEvent(metric: MeasurementSeries) =
    logEvent("Open Graph", mapOf<Any?, Any?>("graphPathway" to "progressScreen", "graphType" to metric.name))

/** The day of a date and time (ChartDataLoader's window bounds). */
fun LocalDateTime.toDateValue() = DateValues(date.toJavaLocalDate())
