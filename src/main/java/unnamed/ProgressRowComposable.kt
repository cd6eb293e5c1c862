/*
 * Composes one progress slot for a loading flag inside a layout node that it emits directly. When
 * loading it shows FO1.b in color; otherwise it shows ZP1.b driven by progressState. Both are
 * sized to twice the sum of ZP1.c_3 and ZP1.d.
 */
package unnamed

import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ProgressRowComposable(@JvmField val color: Long, @JvmField val progressState: eQ1) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    override fun d(p1: Any?, p2: Any?, p3: Any?): Any? {
        val isLoading = p1 as Boolean
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // Change bits come from composer.c only when bits 1 and 2 of changed are clear: changed 16
        // with no change gives 16 or 2 = 18, which passes the skip test below when v() is true.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.c(isLoading)) 4 else 2) else changed
        if ((dirty and 0x13) == 18 && composer.v()) {
            composer.A()
        } else {
            val modifier = Modifier.a.a
            val fillModifier: FillElement = androidx.compose.foundation.layout.h.c
            val measurePolicy = Yx.e(Alignment.a.e, false)
            val compositeKeyHash = composer.H()
            val localMap = composer.D()
            val materialized = androidx.compose.ui.c.c(composer, fillModifier)
            val nodeFactory = aR.a.b_3
            // If x() returns null, LF2.g() runs and a NullPointerException follows, so no node is
            // emitted.
            if (composer.x() == null) {
                LF2.g()
                throw NullPointerException()
            }
            // emit the layout node by hand: create or reuse it, then set its policy, locals and modifier
            composer.u()
            if (composer.o()) {
                composer.m(nodeFactory)
            } else {
                composer.E()
            }
            sy2.l(composer, aR.a.g_2, measurePolicy)
            sy2.l(composer, aR.a.f_2, localMap)
            val setCompositeKeyHash = aR.a.j
            // The key hash is written only for a new node or when f() differs from it.
            if (composer.o() || composer.f() != compositeKeyHash) {
                CompositeKeyHashSetter.d(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            sy2.l(composer, aR.a.d_3, materialized)
            val baseSize = ZP1.c_3
            val strokeWidth = ZP1.d
            // Both branches below use this same size, so switching between loading and progress
            // keeps the slot's dimensions.
            val indicatorSize = (baseSize + strokeWidth) * 2
            if (isLoading) {
                composer.N(-1565983018)
                FO1.b(androidx.compose.foundation.layout.h.m(modifier, indicatorSize), color, strokeWidth, 0L, 0, composer, 390, 24)
                composer.F()
            } else {
                composer.N(-1565735297)
                val indicatorModifier = androidx.compose.foundation.layout.h.m(modifier, indicatorSize)
                ZP1.b(progressState, color, indicatorModifier, composer, 384)
                composer.F()
            }
            composer.L()
        }
        return Unit
    }
}
