/*
 * Builds two composables. CloseBar computes a flag for onCloseClicked, then either calls only A()
 * or passes j22.b the insets.e value, a semantics modifier, a container color, a top bar that
 * renders TitleBar, and the CloseBarSingletons.content body. TitleBar shows the daily goals
 * explainer title string with a close icon that calls onCloseClicked. Each stores a restart lambda
 * with the caller's changed and the callback.
 */
package unnamed

import android.view.View
import java.util.WeakHashMap
import androidx.compose.ui.Modifier

@Suppress("UNCHECKED_CAST")
object TopBarComposables {
    @JvmStatic
    fun CloseBar(onCloseClicked: Function0<zx2>, composer: Composer, changed: Int) {
        val restartComposer = composer.s(1067086051)
        // l() sets 4 or 2 in bits 1–3, but the skip test reads only bits 0–1. With changed = 0,
        // l() true gives 4 and 3 = 0, so the bar is built; l() false gives 2, which skips when v()
        // is true.
        val dirty = (if (restartComposer.l(onCloseClicked)) 4 else 2) or changed
        if ((dirty and 3) == 2 && restartComposer.v()) {
            restartComposer.A()
        } else {
            // (dirty shl 3) and 0x70 moves onCloseClicked's slot from bits 1–3 to 4–6, its
            // position as Jp.a's second argument: 4 becomes 32, 2 becomes 16.
            Jp.a(false, onCloseClicked, restartComposer, (dirty shl 3) and 0x70, 1)
            val insetsByView: WeakHashMap<View, CF2> = CF2.v
            val insets = CF2.a.c(restartComposer)
            val modifierCompanion = Modifier.a.a
            restartComposer.N(-649377533)
            var semantics = restartComposer.f()
            // Unkeyed slot: the CloseBarSemanticsLambda is made on the first pass and reused
            // afterwards.
            if (semantics === Composer.a.a) {
                semantics = CloseBarSemanticsLambda()
                restartComposer.G(semantics)
            }
            val properties = semantics as Function1<Any?, zx2>
            restartComposer.W(false)
            val modifier = S52.b(properties, modifierCompanion, false)
            // Ug.a derives the color from the ON that z() reads for PN.a_4.
            val containerColor = Ug.a(restartComposer.z(PN.a_4) as ON)
            val topBar = ComposableLambdas.c(221604189, object : Function2<Any?, Any?, Any?> {
                override fun p(o1: Any?, o2: Any?): Any? {
                    val innerComposer = o1 as Composer
                    if (((o2 as Number).toInt() and 3) == 2 && innerComposer.v()) {
                        innerComposer.A()
                    } else {
                        innerComposer.N(-1717369897)
                        val onClose = onCloseClicked
                        // Keyed with M(onClose), so a different onCloseClicked rebuilds the
                        // ClickForwardLambda that TitleBar receives.
                        val closeChanged = innerComposer.M(onClose)
                        var clickCallback = innerComposer.f()
                        if (closeChanged || clickCallback === Composer.a.a) {
                            clickCallback = ClickForwardLambda(2, onClose)
                            innerComposer.G(clickCallback)
                        }
                        val onClick = clickCallback as Function0<zx2>
                        innerComposer.F()
                        TitleBar(onClick, innerComposer, 0)
                    }
                    return zx2.a
                }
            }, restartComposer)
            val content = CloseBarSingletons.content
            j22.b(
                insets.e, modifier, null, topBar, null, null, null, 0, false, null, 0.0f, 0L, 0L, 0L,
                containerColor, 0L, content, restartComposer, 3072, 100663296, 196596,
            )
        }
        val restartScope = restartComposer.Y()
        if (restartScope != null) {
            // Receives changed, not dirty, together with onCloseClicked.
            restartScope.d = CloseBarRestartLambda(changed, 0, onCloseClicked)
        }
    }

    @JvmStatic
    fun TitleBar(onCloseClicked: Function0<zx2>, composer: Composer, changed: Int) {
        val restartComposer = composer.s(-1146949755)
        // Same skip test as CloseBar, computed inline; the flag is not forwarded to Bar.
        if ((((if (restartComposer.l(onCloseClicked)) 4 else 2) or changed) and 3) == 2 && restartComposer.v()) {
            restartComposer.A()
        } else {
            TopBars.Bar(
                pJ0.h(restartComposer, com.garvavia.diga.R.string.goal_setting_explainer_daily_goals_title),
                null,
                null,
                false,
                false,
                ComposableLambdas.c(-1244549439, object : Function2<Any?, Any?, Any?> {
                    override fun p(o: Any?, o1: Any?): Any? {
                        val innerComposer = o as Composer
                        if (((o1 as Number).toInt() and 3) == 2 && innerComposer.v()) {
                            innerComposer.A()
                        } else {
                            TopBars.IconAction(
                                null,
                                false,
                                com.garvavia.diga.R.drawable.ic_close,
                                0L,
                                onCloseClicked,
                                innerComposer,
                                0,
                                11,
                            )
                        }
                        return zx2.a
                    }
                }, restartComposer),
                null,
                restartComposer,
                196608,
                94,
            )
        }
        val restartScope = restartComposer.Y()
        if (restartScope != null) {
            restartScope.d = TitleBarRestartLambda(changed, 0, onCloseClicked)
        }
    }
}
