/*
 * Content lambda that picks an offset effect and lays out three nested nodes driven by
 * offsetAnimation. The width from scope.d() is converted with density.E0 into maxWidthPx, which
 * only feeds the row's WidthOffset. sizeConfig.value chooses between two effects:
 * DensityOffsetEffect, keyed on density and offsetAnimation, or StateOffsetEffect, keyed on
 * offsetAnimation and given expandedState. An outer node then holds two children. The first is a
 * row offset by WidthOffset that shows VP.a_4, and the second is a box offset by
 * AnimatableLambdas(4, offsetAnimation) that shows contentSlot. The N/F and u/L pairs must stay
 * balanced when this is edited.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement

class WeightPickerLayout(
    @JvmField val density: b90,
    @JvmField val sizeConfig: BooleanHolder,
    @JvmField val offsetAnimation: Pc<Float, qe>,
    @JvmField val expandedState: Ks1<Boolean>,
    @JvmField val contentSlot: ComposableLambda
) : Function3<Any?, Any?, Any?, Any?> {

    override fun d(
        it: Any?,
        p0: Any?,
        p1: Any?
    ): Any? {
        val scope = it as gy
        val composer = p0 as Composer
        val changed = (p1 as Number).toInt()
        // Dirty test: changed = 0 becomes 4 if composer.M(scope) is true, else 2; the body is
        // skipped only when dirty and 0x13 equals 18 and composer.v() is true.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.M(scope)) 4 else 2) else changed
        if ((dirty and 0x13) == 18 && composer.v()) {
            composer.A()
        } else {
            val maxWidth = scope.d()
            val density = this.density
            val maxWidthPx = density.E0(maxWidth)
            val isExpanded1 = sizeConfig.value
            val empty = Composer.a.a
            val offsetAnimation = this.offsetAnimation
            if (isExpanded1) {
                // Each branch has its own outer N key and matching F, and both pass Unit as the
                // effect key to Uk0.d.
                composer.N(-1671730160)
                val effectKey = Unit
                composer.N(1470095069)
                // Uses or, so both checks run; the effect is rebuilt when either returns true or
                // the slot holds the Composer.a.a marker.
                val invalid = composer.M(density) or composer.l(offsetAnimation)
                var effect = composer.f()
                if (invalid || effect === empty) {
                    effect = DensityOffsetEffect(density, offsetAnimation, null)
                    composer.G(effect)
                }
                val block = effect as Function2<*, *, *>
                composer.F()
                Uk0.d(composer, block, effectKey)
                composer.F()
            } else {
                composer.N(-1671147763)
                val effectKey = Unit
                composer.N(1470113856)
                val invalid = composer.l(offsetAnimation)
                var effect = composer.f()
                if (invalid || effect === empty) {
                    // expandedState is captured but is not part of the rebuild check, so only a
                    // new offsetAnimation recreates this effect.
                    effect = StateOffsetEffect(offsetAnimation, expandedState, null)
                    composer.G(effect)
                }
                val block = effect as Function2<*, *, *>
                composer.F()
                Uk0.d(composer, block, effectKey)
                composer.F()
            }
            val modifier = Modifier
            val boxModifier = androidx.compose.foundation.layout.d.a(
                androidx.compose.foundation.layout.h.d(modifier, 1.0f),
                nU0.Min
            )
            val topStart = Alignment.a.a
            val boxPolicy = Yx.e(topStart, false)
            val boxHash = composer.H()
            val boxLocals = composer.D()
            val boxMaterialized = androidx.compose.ui.c.c(composer, boxModifier)
            val constructor = aR.a.b_3
            // Each of the three nodes follows the same emit sequence. LF2.g() runs if composer.x()
            // is null. After u(), the node is created with m(constructor) when o() is true, or
            // reused through E(). Measure policy, locals, key hash and modifier are then set
            // through sy2.l and CompositeKeyHashSetter.
            if (composer.x() == null) {
                LF2.g()
            }
            composer.u()
            if (composer.o()) {
                composer.m(constructor)
            } else {
                composer.E()
            }
            val setMeasurePolicy = aR.a.g_2
            sy2.l(composer, setMeasurePolicy, boxPolicy)
            val setLocals = aR.a.f_2
            sy2.l(composer, setLocals, boxLocals)
            val setHash = aR.a.j
            // The hash is written when o() is true or the stored f() value differs from the H()
            // hash read before the node opened.
            if (composer.o() || composer.f() != boxHash) {
                CompositeKeyHashSetter.d(boxHash, composer, boxHash, setHash)
            }
            val setModifier = aR.a.d_3
            sy2.l(composer, setModifier, boxMaterialized)
            composer.N(-1712032507)
            // maxWidthPx is part of the check, so a new width rebuilds WidthOffset even when
            // offsetAnimation is unchanged.
            val rowInvalid = composer.l(offsetAnimation) or composer.g(maxWidthPx)
            var rowOffset = composer.f()
            if (rowInvalid || rowOffset === empty) {
                rowOffset = WidthOffset(offsetAnimation, maxWidthPx)
                composer.G(rowOffset)
            }
            val rowOffsetBlock = rowOffset as Function1<*, *>
            composer.F()
            val rowModifier = androidx.compose.foundation.layout.e.b(modifier, rowOffsetBlock)
            val rowPolicy = f12.b(Arrangement.a, Alignment.a.j, composer, 0)
            val rowHash = composer.H()
            val rowLocals = composer.D()
            val rowMaterialized = androidx.compose.ui.c.c(composer, rowModifier)
            if (composer.x() == null) {
                LF2.g()
            }
            composer.u()
            if (composer.o()) {
                composer.m(constructor)
            } else {
                composer.E()
            }
            sy2.l(composer, setMeasurePolicy, rowPolicy)
            sy2.l(composer, setLocals, rowLocals)
            if (composer.o() || composer.f() != rowHash) {
                CompositeKeyHashSetter.d(rowHash, composer, rowHash, setHash)
            }
            sy2.l(composer, setModifier, rowMaterialized)
            VP.a_4.d(i12.a, composer, 6)
            // Closes the row, so the content box below is its sibling inside the outer node rather
            // than its child.
            composer.L()
            composer.N(-1712025941)
            val contentInvalid = composer.l(offsetAnimation)
            var contentOffset = composer.f()
            if (contentInvalid || contentOffset === empty) {
                contentOffset = AnimatableLambdas(4, offsetAnimation)
                composer.G(contentOffset)
            }
            val contentOffsetBlock = contentOffset as Function1<*, *>
            composer.F()
            val contentModifier = androidx.compose.foundation.layout.e.b(modifier, contentOffsetBlock)
            val contentPolicy = Yx.e(topStart, false)
            val contentHash = composer.H()
            val contentLocals = composer.D()
            val contentMaterialized = androidx.compose.ui.c.c(composer, contentModifier)
            if (composer.x() == null) {
                LF2.g()
            }
            composer.u()
            if (composer.o()) {
                composer.m(constructor)
            } else {
                composer.E()
            }
            sy2.l(composer, setMeasurePolicy, contentPolicy)
            sy2.l(composer, setLocals, contentLocals)
            if (composer.o() || composer.f() != contentHash) {
                CompositeKeyHashSetter.d(contentHash, composer, contentHash, setHash)
            }
            sy2.l(composer, setModifier, contentMaterialized)
            contentSlot.p(composer, 0)
            // The first L closes the content box and the second closes the outer node opened with
            // boxModifier.
            composer.L()
            composer.L()
        }
        return Unit
    }
}
