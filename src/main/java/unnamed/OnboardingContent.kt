/*
 * Builds the onboarding summary. OnboardingSummaryScreen wraps SummaryContent, made from title and
 * items, in OnboardingScaffold.Screen, and SummaryItemRow lays out one item as an animated check
 * state beside its title text. Each function checks its inputs against the composer and calls A()
 * instead of building content when every check takes its false branch and v() is true. Afterwards,
 * when Y() returns a scope, each stores an object holding its arguments there.
 */
package unnamed

import com.garvavia.diga.R
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Modifier

fun OnboardingSummaryScreen(changed: Int, composer: Composer, title: String, items: List<*>) {
    val startedComposer = composer.s(-229555666)
    // The drawable and subtitle resource IDs are checked too, filling slots 1 and 3. With changed
    // 0 and all checks false the sum is 2+16+128+1024 = 1170, which survives the 0x493 mask and
    // allows skipping. A changed with value 1 set gives 1171, which forces the content to be
    // built.
    if ((((if (startedComposer.i(R.drawable.illustration_onboarding_summary)) 4 else 2) or changed or
            (if (startedComposer.M(title)) 32 else 16) or
            (if (startedComposer.i(R.string.onboarding_submission_subtitle)) 256 else 128) or
            (if (startedComposer.l(items)) 2048 else 1024)) and 0x493) == 1170 && startedComposer.v()
    ) {
        startedComposer.A()
    } else {
        OnboardingScaffold.Screen(ComposableLambdas.c(1314416119, SummaryContent(title, items), startedComposer), startedComposer, 6)
    }
    val scope = startedComposer.Y()
    if (scope != null) {
        scope.d = OnboardingSummary(changed, 4, title, items)
    }
}

fun SummaryItemRow(item: SummaryItem, composer: Composer, changed: Int) {
    val startedComposer = composer.s(64289097)
    // Only item is checked, in the lowest slot. The skip path needs value 2 set and value 1 clear
    // after masking with 3.
    if ((((if (startedComposer.M(item)) 4 else 2) or changed) and 3) == 2 && startedComposer.v()) {
        startedComposer.A()
    } else {
        val modifier = Modifier.a.a
        val padding = 16f
        val paddedModifier = androidx.compose.foundation.layout.f.j(modifier, padding, 0.0f, padding, padding, 2)
        val verticalAlignment = Alignment.a.k
        val measurePolicy = f12.b(Arrangement.a, verticalAlignment, startedComposer, 48)
        val keyHash = startedComposer.P
        val localMap = startedComposer.S()
        val materialized = androidx.compose.ui.c.c(startedComposer, paddedModifier)
        val nodeFactory = aR.a.b_3
        startedComposer.u()
        if (startedComposer.O) {
            startedComposer.m(nodeFactory)
        } else {
            startedComposer.E()
        }
        sy2.l(startedComposer, aR.a.g_2, measurePolicy)
        sy2.l(startedComposer, aR.a.f_2, localMap)
        val setKeyHash = aR.a.j
        if (startedComposer.O || startedComposer.f() != keyHash) {
            CompositeKeyHashSetter.apply(keyHash, startedComposer, keyHash, setKeyHash)
        }
        sy2.l(startedComposer, aR.a.d_3, materialized)
        val checked = item.isChecked
        startedComposer.N(-1081062150)
        // No input is checked here, so ContentTransformLambda(4) is made once, when f() returns
        // the marker, and is reused for every later item value.
        var transition = startedComposer.f()
        if (transition == Composer.a.a) {
            transition = ContentTransformLambda(4)
            startedComposer.G(transition)
        }
        val transitionSpec = transition as Function1<*, *>
        startedComposer.W(false)
        // item.isChecked is the animated target, and OnboardingContentLambdas.checkIcon supplies
        // the content.
        Cd.b(checked, null, transitionSpec, null, "animated content", null, OnboardingContentLambdas.checkIcon, startedComposer, 1597824, 42)
        qj.g(startedComposer, androidx.compose.foundation.layout.h.q(modifier, 8f))
        hr2.b(
            pJ0.h(startedComposer, item.titleRes), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
            Qa.h(startedComposer.z(Fw2.a_4) as Bw2, startedComposer), startedComposer, 0, 0, 65534
        )
        startedComposer.W(true)
    }
    val scope = startedComposer.Y()
    if (scope != null) {
        scope.d = SummaryItemRestart(changed, 2, item)
    }
}
