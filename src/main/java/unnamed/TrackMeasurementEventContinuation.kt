/*
 * Sends one measurement analytics event from a coroutine. The code first resolves the measurement
 * series for typeId. It then picks a subtype: the given nonSuspendContinuation string if present,
 * otherwise the English localized name for subtypeId in lowercase, otherwise none. Finally it
 * builds the event properties and calls trackEvent. Label 0 is a fresh start, label 1 resumes
 * after the series lookup and label 2 resumes after the name lookup. seriesValue carries the
 * series across that second suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed


import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.jvm.internal.SuspendLambda
import java.util.Locale

class TrackMeasurementEventContinuation(
    val typeId: Long,
    val analyticsTracker: MeasurementAnalytics,
    val nonSuspendContinuation: String?,
    val subtypeId: Long?,
    val eventName: String,
    val measurementValue: String?,
    val tag: String?,
    val loggingRoute: String?,
    completion: Continuation<*>?
) : SuspendBlock(2, completion), Function2<CoroutineScope, Continuation<*>, Any?> {
    /**
     * Holds the resolved series while the name lookup is suspended, because locals are lost when
     * the method returns the suspension marker.
     */
    var seriesValue: String? = null
    var label = 0

    override fun invoke(scope: CoroutineScope, completion: Continuation<*>): Any? =
        (create(completion, scope) as TrackMeasurementEventContinuation).invokeSuspend(Result.success(Unit))

    override fun create(completion: Continuation<*>, value: Any?): Continuation<*> =
        TrackMeasurementEventContinuation(
            typeId,
            analyticsTracker,
            nonSuspendContinuation,
            subtypeId,
            eventName,
            measurementValue,
            tag,
            loggingRoute,
            completion
        )

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var outcome = result.raw
        val series: String?
        var subtype: String?
        when (label) {
            0, 1 -> {
                if (label == 0) {
                    throwOnFailure(outcome)
                    val type = MeasurementType.fromId(typeId.toInt())
                    label = 1
                    outcome = analyticsTracker.seriesResolver.resolve(type)
                    if (outcome === suspended) {
                        return suspended
                    }
                } else {
                    throwOnFailure(outcome)
                }
                series = (outcome as MeasurementSeries).value
                // A subtype given as a string is used as it stands, with no lowercasing.
                subtype = nonSuspendContinuation
                if (subtype == null) {
                    val id = subtypeId
                    if (id == null) {
                        subtype = null
                    } else {
                        seriesValue = series
                        label = 2
                        // The name is always requested in English ("en").
                        outcome = analyticsTracker.subtypeNames.localizedName(typeId, id, "en", this)
                        if (outcome === suspended) {
                            return suspended
                        }
                        // Lowercasing with Locale.ROOT avoids locale-specific rules; for example,
                        // "Waist" becomes "waist".
                        subtype = (outcome as String).lowercase(Locale.ROOT)
                    }
                }
            }
            2 -> {
                // On resumption the series comes back from seriesValue, and the lookup result is
                // in outcome.
                series = seriesValue
                throwOnFailure(outcome)
                subtype = (outcome as String).lowercase(Locale.ROOT)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The map keeps insertion order. For example, series "weight", value "70" and nothing else
        // set give {measurementSeries=weight, measurement_value=70}.
        val properties = LinkedHashMap<String, Any?>()
        // The series key is always present, even when its value is null; the four keys after it
        // appear only when their values are not null.
        properties["measurementSeries"] = series
        if (subtype != null) {
            properties["measurementSubtype"] = subtype
        }
        if (measurementValue != null) {
            properties["measurement_value"] = measurementValue
        }
        if (tag != null) {
            properties["measurementTag"] = tag
        }
        if (loggingRoute != null) {
            properties["logging_route"] = loggingRoute
        }
        trackEvent(analyticsTracker.analytics, eventName, properties)
        return Unit
    }
}
