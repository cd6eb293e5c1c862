/*
 * Scroll connection tied to N60 state and orientation d. M returns an FA2 from FA2.a with flag 2
 * for vertical, otherwise 1. S0 throws CancellationException for source 2 when the available
 * amount on d's axis is non-zero. f0 handles source 1 by clamping the available delta between
 * bounds derived from the state and returning what state.j consumed.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

class M60(@JvmField val a: N60, @JvmField val d: ZB1) : tu1 {

    override fun M(consumed: Long, available: Long, continuation: Continuation<in FA2>): Any? {
        val vertical = ZB1.Vertical
        val velocity = if (d == vertical) FA2.a(0.0f, 0.0f, 2, available) else FA2.a(0.0f, 0.0f, 1, available)
        return FA2(velocity)
    }

    override fun S0(source: Int, consumed: Long, available: Long): Long {
        if (zu1.d(source, 2) && (if (d == ZB1.Horizontal) hy1.e(available) else hy1.f(available)) != 0.0f) {
            throw CancellationException("Scroll cancelled")
        }
        return 0L
    }

    override fun f0(source: Int, available: Long): Long {
        if (zu1.d(source, 1)) {
            val state: SF1 = this.a
            if (Math.abs(state.k()) > 1e-06) {
                var lower = state.k() * state.n()
                val spacing = state.l().h()
                // For example, k 0.5, n 100, l().i() 200 and spacing 10 give lower 50 and upper 50
                // - 210 = -160. Because k is positive, the bounds are swapped to -160 and 50.
                var upper = (state.l().i() + spacing) * -Math.signum(state.k()) + lower
                // Keep the bounds ordered for the coercion below
                if (state.k() > 0.0f) {
                    val swap = upper
                    upper = lower
                    lower = swap
                }
                val horizontal = ZB1.Horizontal
                val orientation = this.d
                // The delta on d's axis is clamped, negated and passed to state.j.e, and the
                // result is negated back as the consumed amount.
                val limited = -UQ1.q(if (orientation == horizontal) hy1.e(available) else hy1.f(available), lower, upper)
                val consumed = -state.j.e(limited)
                val x = if (orientation == horizontal) consumed else hy1.e(available)
                val y = if (orientation != ZB1.Vertical) hy1.f(available) else consumed
                // Packs the raw float bits with x in the high 32 bits and y in the low 32 bits.
                // The axis other than d passes available through unchanged.
                return (y.toRawBits().toLong() and 0xffffffffL) or (x.toRawBits().toLong() shl 32)
            }
        }
        return 0L
    }
}
