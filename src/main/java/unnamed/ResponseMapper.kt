/*
 * Combines a kind-switched mapper with a companion of static helpers. Instances use kind to pick
 * their behaviour: a() reads a value from the cY2 held in eY2.d, and map turns a network response
 * into a domain model, a meal analysis for 6, meal plans for 7 and a measurement for any other
 * kind. The companion creates and starts coroutines in the manner of async, launch, runBlocking
 * and withContext, each first merging the given context with the scope or caller context through
 * lW. It also offers small Base64, equality and set helpers plus three mutable static slots.
 */
package unnamed

import android.util.Base64
import com.garvavia.mealPlans.model.MealPlansResponse
import com.garvavia.measurement.model.response.MealAiAnalysisResponse
import com.garvavia.measurement.model.response.MeasurementResponse
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.MainCoroutineDispatcher

@YV0
open class ResponseMapper(val kind: Int) : lF1, Ju2, NetworkMapper {

    /**
     * Kind 11 returns e0() unchanged, and any other kind returns x() converted to Int; both cast
     * eY2.d.get() to cY2 and throw if it holds another type.
     */
    override fun a(): Any? {
        return when (kind) {
            11 -> (eY2.d.get() as cY2).e0()
            else -> (eY2.d.get() as cY2).x().toInt()
        }
    }

    /**
     * Returns offset minus E0(16) converted to Int.
     */
    override fun v01.b(offset: Int): Int {
        return offset - E0(16).toInt()
    }

    /**
     * value must match the response type for the kind or the cast throws.
     */
    override fun map(continuation: Continuation, value: Any?): Any? {
        return when (kind) {
            6 -> {
                val response = value as MealAiAnalysisResponse
                MealAiAnalysis(response.calories, response.proteins, response.carbohydrates, response.fats, response.fibers)
            }
            7 -> {
                val mealPlans = (value as MealPlansResponse).mealPlans
                // A null mealPlans list yields an empty list; each plan keeps id, name and
                // description and gets null as its fourth field.
                mealPlans?.map { MealPlan(it.id, it.name, it.description, null) } ?: emptyList()
            }
            else -> {
                val response = value as MeasurementResponse
                // Each metadata entry is copied into a MeasurementMetadata of key and value, in
                // iteration order.
                val metadata = response.metadata.map { MeasurementMetadata(it.key, it.value) }
                Measurement(
                    response.id,
                    response.measurementTypeId,
                    response.name,
                    response.value,
                    response.unit,
                    response.displayValue,
                    response.takenAt,
                    response.source,
                    response.note,
                    response.createdAt,
                    response.updatedAt,
                    metadata
                )
            }
        }
    }

    companion object {
        const val NO_FLAGS = 0

        /**
         * Mutable static slots exposed as plain Java fields, null until assigned.
         */
        @JvmField
        var holder: ua? = null

        @JvmField
        var tracker: F8? = null

        @JvmField
        var configuration: aF? = null

        const val DEFAULT_MODE = 0

        /**
         * Starts block as a deferred coroutine on the merged context and returns the deferred
         * without waiting for its result.
         */
        @JvmStatic
        fun async(scope: CoroutineScope, context: bI0?, block: Function2<Any?, Any?, Any?>, defaults: Int): H70<Any?> {
            // Bit 1 of defaults selects cm0.a. Otherwise the context must be a non-null CoroutineContext or the
            // cast throws.
            val effectiveContext: CoroutineContext = if ((defaults and 1) != 0) cm0.a else context as CoroutineContext
            // async has no start parameter and always uses CoroutineStart.DEFAULT.
            val start = CoroutineStart.DEFAULT
            val newContext = lW.b(scope, effectiveContext)
            // CoroutineStart.DEFAULT is not lazy, so an active H70 is created and start.invoke
            // schedules block with it as both receiver and completion.
            val deferred: H70<Any?> = if (start.isLazy()) {
                WY0<Any?>(newContext, block)
            } else {
                H70<Any?>(newContext, true)
            }
            start.invoke(block, deferred, deferred)
            return deferred
        }

        /**
         * Calls b() on the wrapped content first, then returns the shared H82.d instead of value
         * when content.v is zero or negative.
         */
        @JvmStatic
        fun orEmpty(value: H82): H82 {
            val content = value.a
            content.b()
            return if (content.v <= 0) H82.d else value
        }

        /**
         * Encodes the UTF-8 bytes without line breaks; for example, "hi" becomes aGk=.
         */
        @JvmStatic
        fun encodeBase64(value: String): String {
            val bytes = value.toByteArray(StandardCharsets.UTF_8)
            return Base64.encodeToString(bytes, Base64.NO_WRAP)
        }

        @JvmStatic
        fun isEqual(first: Int, second: Int): Boolean {
            return first == second
        }

        /**
         * Uses the same merging as async, but the start mode can be chosen. Example: defaults 3
         * uses cm0.a and DEFAULT whatever the arguments are, while defaults 0 needs both context
         * and start to be non-null.
         */
        @JvmStatic
        fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<Any?, Any?, Any?>, defaults: Int): Qg2 {
            val effectiveContext: CoroutineContext = if ((defaults and 1) != 0) cm0.a else context as CoroutineContext
            // Bit 2 of defaults selects CoroutineStart.DEFAULT. Otherwise start must be a non-null CoroutineStart.
            val effectiveStart: CoroutineStart = if ((defaults and 2) != 0) CoroutineStart.DEFAULT else start as CoroutineStart
            val newContext = lW.b(scope, effectiveContext)
            // A lazy start wraps block in O11 so it runs only when started later; otherwise an
            // active Qg2 is created and effectiveStart.invoke starts it at once.
            val job: Qg2 = if (effectiveStart.isLazy()) {
                O11(newContext, block)
            } else {
                Qg2(newContext, true)
            }
            effectiveStart.invoke(block, job, job)
            return job
        }

        /**
         * Runs block on a coroutine bound to the calling thread and blocks that thread until it
         * finishes, then returns its result or rethrows its failure.
         */
        @JvmStatic
        fun runBlocking(context: CoroutineContext, block: Function2<Any?, Any?, Any?>): Any? {
            val thread = Thread.currentThread()
            val interceptorKey = jV.a.a
            val interceptor = context.a0(interceptorKey)
            val emptyContext = cm0.a
            val eventLoop: On0?
            var newContext: CoroutineContext
            // Without an interceptor in context, a fresh event loop from rs2.a() is added; with
            // one, the loop comes from rs2.a.get(). Either way re0.a is added when the merged
            // context still has no interceptor.
            if (interceptor == null) {
                eventLoop = rs2.a()
                newContext = lW.a(emptyContext, context.X(eventLoop), true)
                val defaultDispatcher: MainCoroutineDispatcher = re0.a
                if (newContext !== defaultDispatcher && newContext.a0(interceptorKey) == null) {
                    newContext = newContext.X(defaultDispatcher)
                }
            } else {
                if (interceptor is On0) {
                    val interceptorLoop: On0 = interceptor
                }
                eventLoop = rs2.a.get()
                newContext = lW.a(emptyContext, context, true)
                val defaultDispatcher: MainCoroutineDispatcher = re0.a
                if (newContext !== defaultDispatcher && newContext.a0(interceptorKey) == null) {
                    newContext = newContext.X(defaultDispatcher)
                }
            }
            val coroutine = Gt<Any?>(newContext, thread, eventLoop)
            CoroutineStart.DEFAULT.invoke(block, coroutine, coroutine)
            val loop = coroutine.r
            if (loop != null) {
                // z0(false) here and x0(false) in the finally bracket the wait, so the loop is
                // released even when the wait throws.
                val mask = On0.s
                loop.z0(false)
            }
            // Parks the calling thread until the coroutine completes or the thread is interrupted.
            try {
                while (true) {
                    // An interrupt cancels the coroutine through D with the InterruptedException
                    // and then rethrows that exception to the caller.
                    if (Thread.interrupted()) {
                        val interrupted = InterruptedException()
                        coroutine.D(interrupted)
                        throw interrupted
                    }
                    // B0() sets the park time; without a loop the thread parks until it is
                    // unparked or interrupted, and the loop exits once d0() reports completion.
                    val parkNanos = loop?.B0() ?: Long.MAX_VALUE
                    if (coroutine.d0()) {
                        break
                    }
                    LockSupport.parkNanos(coroutine, parkNanos)
                }
            } finally {
                if (loop != null) {
                    val mask = On0.s
                    loop.x0(false)
                }
            }
            // The final state is read from the coroutine; a BO state carries a failure whose
            // exception a is thrown, and any other state is the result.
            val state = LF2.i(tV0.a_4.get(coroutine))
            val exceptional = state as? BO
            if (exceptional != null) {
                throw exceptional.a
            }
            return state
        }

        @JvmStatic
        fun runBlockingInEmptyContext(block: Function2<Any?, Any?, Any?>): Any? {
            return runBlocking(cm0.a, block)
        }

        @JvmStatic
        fun singletonSet(value: Any?): Set<Any?> {
            return Collections.singleton(value)
        }

        /**
         * Runs block under context merged into the caller's context and picks one of three paths
         * by comparing the merged context with the old one.
         */
        @JvmStatic
        fun withContext(context: CoroutineContext, block: Function2<Any?, Any?, Any?>, continuation: Continuation): Any? {
            val oldContext = continuation.f()
            // The boolean folded from context.T decides between a plain X combination and a merge
            // through lW.a.
            val newContext: CoroutineContext = if (!(context.T(false, iW()) as Boolean)) {
                oldContext.X(context)
            } else {
                lW.a(oldContext, context, false)
            }
            A9.k(newContext)
            var result: Any?
            if (newContext === oldContext) {
                val coroutine = y32<Any?>(continuation, newContext)
                result = KE.g(coroutine, coroutine, block)
            } else {
                val interceptorKey = jV.a.a
                // Different interceptor: block is started on me0 through zu1.h, and a failure
                // while starting is recorded on the coroutine before it is rethrown.
                if (newContext.a0(interceptorKey) != oldContext.a0(interceptorKey)) {
                    val coroutine = me0<Any?>(continuation, newContext)
                    try {
                        zu1.h(jA0.g(jA0.f(block, coroutine, coroutine)), Unit)
                    } catch (e: Throwable) {
                        coroutine.l(ResultKt.createFailure(e))
                        throw e
                    }
                    // Returns the finished state if the coroutine already resumed, otherwise marks it suspended.
                    do {
                        val updater = me0.r
                        val decision = updater.get(coroutine)
                        // A decision of 0 is swapped to 1 and the call returns
                        // COROUTINE_SUSPENDED; 2 means the block already finished, so its state is
                        // returned or its BO exception thrown; any other value throws.
                        if (decision != 0) {
                            if (decision != 2) {
                                throw IllegalStateException("Already suspended")
                            }
                            val state = LF2.i(tV0.a_4.get(coroutine))
                            if (state is BO) {
                                throw state.a
                            }
                            val suspended = COROUTINE_SUSPENDED
                            return state
                        }
                    } while (!updater.compareAndSet(coroutine, 0, 1))
                    result = COROUTINE_SUSPENDED
                } else {
                    // Same interceptor with other elements changed: block runs in place in nx2,
                    // with qs2.c called first and qs2.a given its returned value in finally, even
                    // if block throws.
                    val coroutine = nx2<Any?>(continuation, newContext)
                    val coroutineContext = coroutine.g
                    val oldValue = qs2.c(coroutineContext, null)
                    try {
                        result = KE.g(coroutine, coroutine, block)
                    } finally {
                        qs2.a(coroutineContext, oldValue)
                    }
                }
            }
            val suspended = COROUTINE_SUSPENDED
            return result
        }
    }
}
