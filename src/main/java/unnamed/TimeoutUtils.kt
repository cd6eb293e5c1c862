/*
 * Gathers unrelated static helpers around one small instance type whose a() reads one of two
 * holders, picked by kind. The helpers pack floats, zero chosen padding values, read alignment
 * lines, compare and print array slices, resolve entry points, update card padding and run a block
 * under a time limit. Each timeout entry point first checks its time, then hands the block to
 * withTimeoutInternal, which registers the handle before running it. withTimeoutOrNull turns only
 * its own timeout into null.
 */
package unnamed

import androidx.cardview.widget.CardView
import androidx.cardview.widget.`CardView$a`
import kotlinx.coroutines.TimeoutCancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.ceil
import kotlin.math.min
import kotlinx.coroutines.flow.MutableStateFlow

@YV0
class TimeoutUtils(@JvmField val kind: Int) : mQ2 {

    override fun a(): Any? {
        return when (kind) {
            // Only kind 16 reads eY2.d. Every other kind, including the 1 of INSTANCE, reads
            // nZ2.d.
            16 -> (eY2.d.get() as cY2).Y()
            else -> (nZ2.d.get() as mZ2).i()
        }
    }

    fun updateCardPadding(cardViewDelegate: TF, elevation: Float) {
        val background: R02 = getCardDelegate(cardViewDelegate)
        val delegate = cardViewDelegate as `CardView$a`
        val useCompatPadding = delegate.`this$0`.useCompatPadding
        val view: CardView = delegate.`this$0`
        val preventCornerOverlap = view.preventCornerOverlap
        // The background is touched only when elevation or either flag differs, so an unchanged
        // call causes no b(null) or invalidateSelf().
        if (elevation != background.e || background.f != useCompatPadding || background.g != preventCornerOverlap) {
            background.e = elevation
            background.f = useCompatPadding
            background.g = preventCornerOverlap
            background.b(null)
            background.invalidateSelf()
        }
        // Without compat padding, all four paddings are set to zero.
        if (!view.useCompatPadding) {
            delegate.a(0, 0, 0, 0)
        } else {
            // This reads e after the update above, so it is the elevation just stored.
            val padding = getCardDelegate(cardViewDelegate).e
            val radius = getCardDelegate(cardViewDelegate).a
            // Both paddings are rounded up, so 3.2 becomes 4. The same value is used for the left
            // and right sides, and another for the top and bottom.
            val horizontalPadding = ceil(S02.a(padding, radius, view.preventCornerOverlap).toDouble()).toInt()
            val verticalPadding = ceil(S02.b(padding, radius, view.preventCornerOverlap).toDouble()).toInt()
            delegate.a(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        }
    }

    companion object {
        const val NO_FLAGS = 0
        const val DEFAULT_MODE = 0

        @JvmField
        val INITIAL_INDEX = 0

        const val EMPTY_COUNT = 0

        @JvmField
        val INSTANCE = TimeoutUtils(1)

        @JvmField
        val EMPTY_ARRAY = emptyArray<pW0>()

        @JvmField
        val NONE = kh(3, "NONE")

        @JvmField
        val PENDING = kh(3, "PENDING")

        // Packs the raw bits of both floats into one long, the first in the high half.
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            val high = first.toRawBits().toLong()
            // The mask stops a negative float's sign-extended bits from filling the high half. For
            // -1f, 0xBF800000 would otherwise turn into 0xFFFFFFFFBF800000.
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        @JvmStatic
        fun packFloat(value: Float): Long {
            // Both halves hold the same bits.
            return packFloats(value, value)
        }

        @JvmStatic
        fun mutableStateFlowOf(value: Any?): MutableStateFlow<Any?> {
            return MutableStateFlow(value ?: zl.g)
        }

        @JvmStatic
        fun paddingValues(start: Float, top: Float, bottom: Float, mask: Int): Vs0 {
            // Mask bit 1 zeros start, bit 2 zeros top and bit 8 zeros bottom. Mask 3 keeps only
            // bottom. The third slot is always 0f, whatever the mask.
            val startValue = if ((mask and 1) != 0) 0f else start
            val topValue = if ((mask and 2) != 0) 0f else top
            val bottomValue = if ((mask and 8) != 0) 0f else bottom
            return Vs0(startValue, topValue, 0f, bottomValue)
        }

        @JvmStatic
        fun calculateAlignmentLine(placeable: Cc1, alignmentLine: e7): Int {
            val child = placeable.s0()
            if (child == null) {
                // R1.f runs before the NullPointerException is thrown.
                R1.f("Child of $placeable cannot be null when calculating alignment line")
                throw NullPointerException()
            }
            val containsKey = placeable.F0().g().containsKey(alignmentLine)
            // Int.MIN_VALUE is returned when no value is found. A stored null also leaves it.
            var result = Int.MIN_VALUE
            if (containsKey) {
                val value = placeable.F0().g().get(alignmentLine) as Int?
                if (value != null) {
                    result = value
                }
            } else {
                val childPosition = child.I(alignmentLine)
                if (childPosition != Int.MIN_VALUE) {
                    // Both flags are true only while S0() runs and are reset right after it.
                    child.t = true
                    placeable.u = true
                    placeable.S0()
                    child.t = false
                    placeable.u = false
                    // dO0 lines add the low 32 bits of child.P0(); other lines add its high 32
                    // bits. With P0() = (5 shl 32) or 12, a dO0 line adds 12 and any other line
                    // adds 5.
                    result = childPosition + (if (alignmentLine is dO0) child.P0() and 0xffffffffL else child.P0() shr 32).toInt()
                }
            }
            return result
        }

        @JvmStatic
        fun subarrayContentEquals(array: Array<Any?>, offset: Int, length: Int, other: List<*>): Boolean {
            val size = other.size
            // Compares array[offset] to array[offset + length - 1] with the list, in order, using
            // equals. Offset 2 and length 2 check array[2] and array[3] against other[0] and
            // other[1]. A length that differs from the list's size gives false. Length 0 with an
            // empty list gives true.
            if (length == size) {
                for (index in 0 until length) {
                    if (array[offset + index] != other[index]) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun subarrayContentToString(array: Array<Any?>, offset: Int, length: Int, thisCollection: W): String {
            // The capacity is only a hint: about three characters per element plus the brackets.
            val builder = StringBuilder(length * 3 + 2)
            builder.append("[")
            for (index in 0 until length) {
                if (index > 0) {
                    builder.append(", ")
                }
                val element = array[offset + index]
                // Identity check, so a collection that holds itself does not recurse into its own
                // toString.
                if (element === thisCollection) {
                    builder.append("(this Collection)")
                } else {
                    builder.append(element)
                }
            }
            return builder.append("]").toString()
        }

        @JvmStatic
        fun getEntryPoint(entryPoint: Class<*>, component: Any): Any? {
            // The holder chain is followed through c() until a wA0 is reached. Class.cast throws
            // ClassCastException if that component is not of the requested type.
            if (component is wA0) {
                return entryPoint.cast(component)
            }
            if (component !is xA0) {
                throw IllegalStateException("Given component holder " + component.javaClass.toString()
                        + " does not implement " + wA0::class.java.toString() + " or " + xA0::class.java.toString())
            }
            return getEntryPoint(entryPoint, component.c())
        }

        @JvmStatic
        fun getCardDelegate(cardViewDelegate: TF): R02 {
            return (cardViewDelegate as `CardView$a`).a as R02
        }

        @JvmStatic
        fun minDimension(bounds: IntArray): Int {
            // Gives the smaller of the differences at indices 2−0 and 3−1: [10, 20, 50, 100] gives
            // min(40, 80) = 40.
            return min(bounds[2] - bounds[0], bounds[3] - bounds[1])
        }

        @JvmStatic
        fun resetRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
            // toIndex is exclusive, and nothing changes when fromIndex >= toIndex.
            for (index in fromIndex until toIndex) {
                array[index] = null
            }
        }

        @JvmStatic
        fun withTimeoutInternal(coroutine: Ys2<Any?, Any?>, block: Function2<Any?, Any?, Any?>): Any? {
            val handle = M70.d(coroutine.q.f()).s(coroutine.r, coroutine, coroutine.g)
            // The handle is registered on the coroutine before the block starts.
            A9.p(coroutine, true, Ze0(handle))
            var result: Any?
            try {
                // Uq blocks are invoked directly; other blocks go through jA0.m. A throw from
                // either is caught and kept as the result, not propagated here.
                result = if (block !is Uq) {
                    jA0.m(block, coroutine, coroutine)
                } else {
                    block.invoke(coroutine, coroutine)
                }
            } catch (e: Throwable) {
                result = BO(e, false)
            }
            // COROUTINE_SUSPENDED is returned both when the block suspended and when n0 answers
            // LF2.t.
            if (result === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            val state = coroutine.n0(result)
            if (state === LF2.t) {
                return COROUTINE_SUSPENDED
            }
            if (state is BO) {
                val cause = state.a
                // Any failure other than this coroutine's own timeout is rethrown. On its own
                // timeout, the block's result is returned, or its caught throwable is rethrown.
                if (cause !is TimeoutCancellationException || cause.a !== coroutine) {
                    throw cause
                }
                if (result is BO) {
                    throw result.a
                }
                return result
            }
            return LF2.i(state)
        }

        @JvmStatic
        suspend fun withTimeout(timeMillis: Long, block: Function2<Any?, Any?, Any?>): Any? {
            // A limit of zero or less fails at once, without running the block.
            if (timeMillis <= 0L) {
                throw TimeoutCancellationException("Timed out immediately", null)
            }
            return suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                withTimeoutInternal(Ys2(timeMillis, continuation), block)
            }
        }

        @JvmStatic
        suspend fun withTimeoutOrNull(timeMillis: Long, block: Function2<Any?, Any?, Any?>): Any? {
            // A limit of zero or less returns null at once, without running the block.
            if (timeMillis <= 0L) {
                return null
            }
            var timeoutCoroutine: Ys2<Any?, Any?>? = null
            try {
                return suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    val coroutine = Ys2<Any?, Any?>(timeMillis, continuation)
                    timeoutCoroutine = coroutine
                    withTimeoutInternal(coroutine, block)
                }
            } catch (e: TimeoutCancellationException) {
                // Only a timeout that refers, by identity, to the coroutine created in this call
                // becomes null; any other is rethrown.
                if (e.a !== timeoutCoroutine) {
                    throw e
                }
                return null
            }
        }
    }
}
