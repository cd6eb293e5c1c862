/*
 * Emits a goals explainer column. The first argument is applied to the column through f.e, and the
 * column then holds a banner image, the quote, the names under it and the two review-goals
 * explainer sections. The third argument carries change flags. composer.M(padding) decides which
 * of two bits is added to them, and when the flags match 18 and composer.v() returns true,
 * composer.A() runs and nothing is emitted.
 */
package unnamed

import com.garvavia.diga.R
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.Typography
import androidx.compose.ui.Modifier

/**
 * The first argument must be a KE1, the second a Composer and the third a Number, or the casts
 * throw ClassCastException.
 */
object GoalsExplainerContent : Function3<Any?, Any?, Any?, Any?> {
    override fun d(o: Any?, o1: Any?, o2: Any?): Any? {
        val padding = o as KE1
        val composer = o1 as Composer
        var changed = (o2 as Number).toInt()
        // composer.M(padding) is consulted only while bits 2 and 4 are both clear. It adds 4 when
        // true and 2 when false, so changed 16 with M false becomes 18.
        if (changed and 6 == 0) {
            changed = changed or (if (composer.M(padding)) 4 else 2)
        }
        // Skipping needs bits 2 and 16 set and bit 1 clear. 18 and 0x13 is 18, but 19 and 0x13 is
        // 19, so changed 19 always emits.
        if (changed and 0x13 == 18 && composer.v()) {
            composer.A()
        } else {
            val modifierCompanion = Modifier.a.a
            val columnModifier = M41.j(
                androidx.compose.foundation.layout.h.d(
                    androidx.compose.foundation.layout.f.e(modifierCompanion, padding), 1.0f
                ),
                M41.h(composer)
            )
            val measurePolicy = QN.a(Arrangement.c, Alignment.a.m, composer, 0)
            val compositeKeyHash = composer.H()
            val localMap = composer.D()
            val materializedModifier = androidx.compose.ui.c.c(composer, columnModifier)
            val constructor = aR.a.b_3
            // When composer.x() returns null, LF2.g() runs and a NullPointerException is thrown
            // before any node is created.
            if (composer.x() == null) {
                LF2.g()
                throw NullPointerException()
            }
            composer.u()
            if (composer.o()) {
                composer.m(constructor)
            } else {
                composer.E()
            }
            sy2.l(composer, aR.a.g_2, measurePolicy)
            sy2.l(composer, aR.a.f_2, localMap)
            val setCompositeKeyHash = aR.a.j
            // CompositeKeyHashSetter.d runs when composer.o() is true or the stored value differs from
            // compositeKeyHash, so an unchanged hash is not written again.
            if (composer.o() || composer.f() != compositeKeyHash) {
                CompositeKeyHashSetter.d(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            sy2.l(composer, aR.a.d_3, materializedModifier)
            val imageModifier = androidx.compose.ui.platform.e.a(
                androidx.compose.foundation.layout.h.e(
                    androidx.compose.foundation.layout.h.d(modifierCompanion, 1.0f), 140f
                ),
                "goalsBannerImage"
            )
            ZP0.a(
                uG1.a(R.drawable.intro_goal_review, composer, 0), "Goals Image", imageModifier, null, vU.a.a, 0.0f,
                null, composer, 25008, 104
            )
            // The quote passes 24 as the second float to f.j and the name passes 8. Both then get
            // horizontalPadding 16 through f.h.
            val quoteTopModifier = androidx.compose.foundation.layout.f.j(
                androidx.compose.foundation.layout.h.d(modifierCompanion, 1.0f), 0.0f, 24f, 0.0f, 0.0f, 13
            )
            val horizontalPadding = 16f
            val quoteModifier = androidx.compose.ui.platform.e.a(
                androidx.compose.foundation.layout.f.h(quoteTopModifier, horizontalPadding, 0.0f, 2),
                "explainerQuote"
            )
            val quote = pJ0.h(composer, R.string.goal_setting_explainer_review_goals_quote_body)
            val typography = Ew2.b
            Xq2.b(
                quote, quoteModifier, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                (composer.z(typography) as Typography).h, composer, 48, 0, 65532
            )
            val nameModifier = androidx.compose.ui.platform.e.a(
                androidx.compose.foundation.layout.f.h(
                    androidx.compose.foundation.layout.f.j(
                        androidx.compose.foundation.layout.h.d(modifierCompanion, 1.0f), 0.0f, 8f, 0.0f, 0.0f, 13
                    ),
                    horizontalPadding, 0.0f, 2
                ),
                "explainerQuoteName"
            )
            Xq2.b(
                pJ0.h(composer, R.string.goal_setting_explainer_review_goals_quote_names), nameModifier, 0L, 0L, 0L,
                null, 0L, 0, false, 0, 0, null, (composer.z(typography) as Typography).l, composer, 48, 0, 65532
            )
            // The two explainer sections are emitted inside the same column after the quote name,
            // each with changed 0.
            ReviewGoalsFirstExplainer(composer, 0)
            ReviewGoalsSecondExplainer(composer, 0)
            // composer.L() is called only on the emitting branch, while zx2.a is returned on both.
            composer.L()
        }
        return zx2.a
    }
}
