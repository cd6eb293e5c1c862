/*
 * Loads weight measurements and the current weight for a WeightGraphFragment, then updates the
 * fragment's list and chart on the main dispatcher. invokeSuspend is a resumable state machine:
 * label 0 starts the repository fetch, 1 resumes after it, 2 resumes after fragment.loadWeight,
 * and 3 resumes after the main-thread update. Values needed after a suspension are parked in
 * savedFragment, points and savedValue, then cleared before the final step. WeightChartUpdater
 * carries the list and weight into that step, which shows either the empty state or the filled
 * adapter and chart.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed


import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.withContext
class LoadDataPointsCoroutine(
    @JvmField val fragment: WeightGraphFragment,
    completion: Continuation<*>?
) : SuspendLambda2(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField var savedFragment: WeightGraphFragment? = null
    @JvmField var points: List<TimestampedEntry>? = null
    @JvmField var label: Int = 0
    @JvmField var savedValue: Any? = null

    /**
     * Builds a fresh instance bound to the given completion and runs it from label 0.
     */
    override operator fun invoke(handler: Any?, activityComponent: Any?): Any? {
        return (create(activityComponent as Continuation<Any?>, handler as CoroutineScope) as LoadDataPointsCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        val coroutine = LoadDataPointsCoroutine(fragment, completion)
        // The scope stored here is later overwritten in savedValue by the fetch result.
        coroutine.savedValue = value
        return coroutine
    }

    override fun invokeSuspend(t: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        var f = fragment
        var value: Any? = t.raw
        val loaded: List<TimestampedEntry>?
        val outcome: Any?
        when (label) {
            // Resumed after loadWeight: restores the list and fragment parked before that call,
            // and value now holds the weight.
            2 -> {
                loaded = points
                f = savedFragment!!
                outcome = savedValue
                ResultKt.throwOnFailure(value)
            }
            // Resumed after the main-thread update; a failure from it is rethrown here.
            3 -> {
                ResultKt.throwOnFailure(value)
                return Unit
            }
            else -> {
                // Loading failures end the coroutine without touching the UI
                val fetched: Any? = when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(value)
                        // Any exception from the fetch becomes a Failure instead of propagating,
                        // including one rethrown on resume in branch 1.
                        try {
                            val repo = f.measurementRepository
                            // label is set before the call so a suspended fetch resumes into
                            // branch 1.
                            label = 1
                            value = suspend { repo.getMeasurementsForSeries(MeasurementSeries.WEIGHT) }.startCoroutineUninterceptedOrReturn(this)
                            if (value === suspended) return suspended
                            value as List<TimestampedEntry>?
                        } catch (e: Throwable) {
                            ResultKt.createFailure(e)
                        }
                    }
                    1 -> try {
                        ResultKt.throwOnFailure(value)
                        value as List<TimestampedEntry>?
                    } catch (e: Throwable) {
                        ResultKt.createFailure(e)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (fetched is Result.Failure) return Unit
                loaded = fetched as List<TimestampedEntry>?
                savedValue = fetched
                savedFragment = f
                points = loaded
                // label 2 is set before calling loadWeight so a suspended call resumes into the
                // branch that restores these fields.
                label = 2
                value = f::loadWeight.startCoroutineUninterceptedOrReturn(this)
                if (value === suspended) return suspended
                outcome = fetched
            }
        }
        val weight = value as Float?
        val update = WeightChartUpdater(f, loaded, weight, null)
        savedValue = outcome
        // Parked fields are cleared before the last suspension so this continuation no longer
        // holds the list or fragment.
        savedFragment = null
        points = null
        label = 3
        if (suspend { withContext(Dispatchers.Main, update as suspend CoroutineScope.() -> Any?) }.startCoroutineUninterceptedOrReturn(this) === suspended) return suspended
        return Unit
    }

    class WeightChartUpdater(
        @JvmField val fragment: WeightGraphFragment,
        @JvmField val measurements: List<TimestampedEntry>?,
        @JvmField val weight: Float?,
        completion: Continuation<*>?
    ) : SuspendLambda2(2, completion), Function2<Any?, Any?, Any?> {

        override operator fun invoke(handler: Any?, activityComponent: Any?): Any? {
            return (create(activityComponent as Continuation<Any?>, handler as CoroutineScope) as WeightChartUpdater).invokeSuspend(Result.success(Unit))
        }

        override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
            return WeightChartUpdater(fragment, measurements, weight, completion)
        }

        override fun invokeSuspend(t: Result<Any?>): Any? {
            ResultKt.throwOnFailure(t.raw)
            // Entries of other types are dropped; e.g. 5 entries of which 3 are WeightMeasurement2
            // give 3 adapter items and 3 chart points.
            val b = measurements!!.filterIsInstance<WeightMeasurement2>()
            val frag = fragment
            if (b.isEmpty()) {
                frag.showEmptyState()
            } else {
                val c = frag.recyclerViewAdapter
                // The adapter receives the charted measurements as the backend answered them.
                val list = b.map { it.rawMeasurement }
                // A new ArrayList is built so the adapter does not share the mapped list.
                c.setItems(ArrayList(list))
                val chart = frag.chart
                // Without a chart, the adapter is still filled and the content still shows.
                if (chart != null) {
                    chart.touchMode = true
                    val unit = frag.preferredUnits
                    val d = unit.preferredUnit
                    chart.setViewData(WeightData(b, d, weight))
                }
                frag.showContent()
            }
            return Unit
        }
    }
}
