/*
 * Emits one column page: a banner image followed by four texts, which are a quote, the names under
 * it, a title and a body, each read from a string resource and each given its own string tag. The
 * column's measure policy, local map, composite key hash and modifier are written before its
 * children, and the children are emitted in source order. When changed is 0 and composer.v()
 * returns true, composer.A() runs and nothing is emitted.
 */
package unnamed

import com.garvavia.diga.R
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.Typography
import androidx.compose.ui.Modifier

object GoalExplainerPages {

    @JvmStatic
    fun ReviewGoalExplainerPage(parentComposer: Composer, changed: Int) {
        // The composer returned by composer.s with this fixed key is the one used for everything
        // below, including the final composer.Y() call.
        val composer = parentComposer.s(-1857268680)
        if (changed == 0 && composer.v()) {
            composer.A()
        } else {
            val modifierCompanion = Modifier.a.a
            // The column modifier attaches the reviewGoalExplainerPageOne tag to h.c and combines
            // it through M41.j with M41.h(composer).
            val columnModifier = M41.j(
                androidx.compose.ui.platform.e.a(
                    androidx.compose.foundation.layout.h.c, "reviewGoalExplainerPageOne"
                ),
                M41.h(composer)
            )
            // The measure policy and materialized modifier are computed before the node is
            // created, because both are written into it right after.
            val measurePolicy = QN.a(Arrangement.c, Alignment.a.m, composer, 0)
            val compositeKeyHash = composer.P
            val localMap = composer.S()
            val materializedModifier = androidx.compose.ui.c.c(composer, columnModifier)
            val constructor = aR.a.b_3
            composer.u()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.E()
            }
            // The writes after node creation go in a fixed order: measure policy, local map,
            // composite key hash, then the materialized modifier.
            sy2.l(composer, aR.a.g_2, measurePolicy)
            sy2.l(composer, aR.a.f_2, localMap)
            val setCompositeKeyHash = aR.a.j
            // CompositeKeyHashSetter.b runs when composer.O is true or the stored value differs from compositeKeyHash.
            if (composer.O || composer.f() != compositeKeyHash) {
                CompositeKeyHashSetter.b(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            sy2.l(composer, aR.a.d_3, materializedModifier)
            val imageModifier = androidx.compose.ui.platform.e.a(
                androidx.compose.foundation.layout.h.e(
                    androidx.compose.foundation.layout.h.d(modifierCompanion, 1.0f), 140f
                ),
                "goalsBannerImage"
            )
            // The image modifier passes 140f to h.e after h.d with 1.0f, and the flags 25008 and
            // 104 are passed on unchanged.
            ZP0.a(
                uG1.a(R.drawable.intro_goal_review, composer, 0), "Review Goal Intro Image", imageModifier, null,
                vU.a.a, 0.0f, null, composer, 25008, 104
            )
            // The quote and the title pass sectionSpacing 40 as the second float to f.j, the name
            // and the description pass lineSpacing 8, and all four pass horizontalPadding 16 to
            // f.h.
            val sectionSpacing = 40f
            val lineSpacing = 8f
            val horizontalPadding = 16f
            val quoteModifier = androidx.compose.ui.platform.e.a(
                androidx.compose.foundation.layout.f.h(
                    androidx.compose.foundation.layout.f.j(
                        androidx.compose.foundation.layout.h.d(modifierCompanion, 1.0f),
                        0.0f, sectionSpacing, 0.0f, 0.0f, 13
                    ),
                    horizontalPadding, 0.0f, 2
                ),
                "explainerQuote"
            )
            val typography = Ew2.b
            // The four text calls differ only in string resource, tag and Typography field: h for
            // the quote, l for the names, c for the title and i for the body.
            Xq2.b(
                pJ0.h(composer, R.string.goal_setting_explainer_review_goals_quote_body), quoteModifier, 0L, 0L, 0L,
                null, 0L, 0, false, 0, 0, null, (composer.z(typography) as Typography).h, composer, 48, 0, 65532
            )
            val nameModifier = androidx.compose.ui.platform.e.a(
                androidx.compose.foundation.layout.f.h(
                    androidx.compose.foundation.layout.f.j(
                        androidx.compose.foundation.layout.h.d(modifierCompanion, 1.0f),
                        0.0f, lineSpacing, 0.0f, 0.0f, 13
                    ),
                    horizontalPadding, 0.0f, 2
                ),
                "explainerQuoteName"
            )
            Xq2.b(
                pJ0.h(composer, R.string.goal_setting_explainer_review_goals_quote_names), nameModifier, 0L, 0L, 0L,
                null, 0L, 0, false, 0, 0, null, (composer.z(typography) as Typography).l, composer, 48, 0, 65532
            )
            val titleModifier = androidx.compose.ui.platform.e.a(
                androidx.compose.foundation.layout.f.h(
                    androidx.compose.foundation.layout.f.j(
                        androidx.compose.foundation.layout.h.d(modifierCompanion, 1.0f),
                        0.0f, sectionSpacing, 0.0f, 0.0f, 13
                    ),
                    horizontalPadding, 0.0f, 2
                ),
                "explainerTitle"
            )
            Xq2.b(
                pJ0.h(composer, R.string.goal_setting_explainer_review_goals_first_title), titleModifier, 0L, 0L, 0L,
                null, 0L, 0, false, 0, 0, null, (composer.z(typography) as Typography).c, composer, 48, 0, 65532
            )
            // Only the description also passes 24f as the fourth float to f.j, with 5 rather than
            // 13 as the last argument.
            val descriptionModifier = androidx.compose.ui.platform.e.a(
                androidx.compose.foundation.layout.f.h(
                    androidx.compose.foundation.layout.f.j(
                        androidx.compose.foundation.layout.h.d(modifierCompanion, 1.0f),
                        0.0f, lineSpacing, 0.0f, 24f, 5
                    ),
                    horizontalPadding, 0.0f, 2
                ),
                "explainerDescription"
            )
            Xq2.b(
                pJ0.h(composer, R.string.goal_setting_explainer_review_goals_first_body), descriptionModifier, 0L, 0L,
                0L, null, 0L, 0, false, 0, 0, null, (composer.z(typography) as Typography).i, composer, 48, 0, 65532
            )
            // composer.W(true) runs only on the emitting branch, so the skipped branch never calls
            // it.
            composer.W(true)
        }
        // composer.Y() is reached on both branches; if it returns a scope, scope.d gets a BU0
        // built from the same changed value.
        val scope = composer.Y()
        if (scope != null) {
            scope.d = BU0(changed, 0)
        }
    }

}
