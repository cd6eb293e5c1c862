/*
 * Suspension helpers built on JE. b suspends for a number of milliseconds by scheduling the resume
 * through the K70 that d finds in the context, falling back to l60.a. c converts a duration with e
 * and then calls b. a suspends on a JE that nothing here resumes, and throws
 * KotlinNothingValueException if it ever continues.
 */
@file:JvmName("M70")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.CoroutineSingletons

fun a(v: iV): CoroutineSingletons {
    var continuation: L70? = null
    // v is reused as the state frame only if it is an L70 whose r has the sign bit set; the bit is
    // then cleared. Any other v is wrapped in a new L70.
    if (v is L70) {
        val flags = v.r
        if ((flags and Int.MIN_VALUE) != 0) {
            v.r = flags - Int.MIN_VALUE
            continuation = v
        }
    }
    if (continuation == null) {
        continuation = L70(v)
    }
    val result = continuation.q
    val suspended = COROUTINE_SUSPENDED
    val label = continuation.r
    if (label != 0) {
        if (label != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        ResultKt.throwOnFailure(result)
    } else {
        ResultKt.throwOnFailure(result)
        continuation.r = 1
        val cancellable = JE<Any?>(1, jA0.g(continuation))
        cancellable.r()
        if (cancellable.q() === suspended) {
            return suspended
        }
    }
    throw KotlinNothingValueException()
}

fun b(millis: Long, continuation: Continuation<*>): Any? {
    // Zero or negative delays return Unit without suspending.
    if (millis <= 0L) {
        return Unit
    }
    val cancellable = JE<Any?>(1, jA0.g(continuation))
    cancellable.r()
    // Long.MAX_VALUE schedules nothing, so only cancellation ends the wait.
    if (millis < Long.MAX_VALUE) {
        d(cancellable.r).E(millis, cancellable)
    }
    val result = cancellable.q()
    if (result === COROUTINE_SUSPENDED) {
        return result
    }
    return Unit
}

fun c(duration: Long, continuation: hl2): Any? {
    val result = b(e(duration), continuation)
    if (result === COROUTINE_SUSPENDED) {
        return result
    }
    return Unit
}

fun d(context: CoroutineContext): K70 {
    val element = context.a0(jV.a.a)
    val delay = if (element is K70) element else null
    // Falls back to l60.a when the context has no K70 element.
    return delay ?: l60.a
}

// Converts a positive duration to milliseconds, rounding any sub-millisecond part up
fun e(duration: Long): Long {
    var value = duration
    var millis = 0L
    // Non-positive durations skip all arithmetic and return 0.
    val positive = if (value > 0L) 1 else 0
    if (positive == 1) {
        // Adding 999999 ns before converting makes any leftover fraction count as one more
        // millisecond. For example, 1,000,001 ns plus 999,999 ns gives 2,000,000 ns, which is 2
        // ms.
        val roundUp = x4.j(999999L, Bi0.NANOSECONDS)
        if (xi0.g(value)) {
            if (xi0.g(roundUp) && (value xor roundUp) < 0L) {
                throw IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.")
            }
        } else if (xi0.g(roundUp)) {
            value = roundUp
        } else {
            // The low bit tags how the packed value is stored. When both operands share it, their
            // halves are added and kept in that form if inside the shown range; otherwise the sum
            // goes through x4.e.
            val unit = value.toInt() and 1
            if (unit == (roundUp.toInt() and 1)) {
                val sum = (value shr 1) + (roundUp shr 1)
                if (unit == 0) {
                    if (-4611686018426999999L <= sum && sum < 4611686018427000000L) {
                        value = sum shl 1
                    } else {
                        value = x4.e(sum / 1000000)
                    }
                } else if (-4611686018426L <= sum && sum < 4611686018427L) {
                    value = sum * 1000000 shl 1
                } else {
                    value = x4.e(UQ1.s(sum, -4611686018427387903L, 4611686018427387903L))
                }
            } else if (unit == 1) {
                value = xi0.a(value shr 1, roundUp shr 1)
            } else {
                value = xi0.a(roundUp shr 1, value shr 1)
            }
        }
        // A value with low bit 1 that is not infinite already holds milliseconds in its upper
        // bits.
        millis = if ((value.toInt() and 1) == 1 && !xi0.g(value)) value shr 1 else xi0.h(value, Bi0.MILLISECONDS)
    } else if (positive != 0) {
        throw NoWhenBranchMatchedException()
    }
    return millis
}
