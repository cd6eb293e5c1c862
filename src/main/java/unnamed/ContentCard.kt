/*
 * Composes a ProgressGraph card for graphData with a legend slot, then registers a restart action
 * built from the same two arguments.
 */
package unnamed

import androidx.compose.ui.Modifier

fun ContentCard(graphData: RF0, activityStarter: Composer, graphRootView: Int) {
    val composer = activityStarter.s(505096110)
    // Flag 4 when M reports graphData as changed, otherwise 2, merged with the incoming flags;
    // with incoming 0 and no change, dirty is 2 and the skip test can pass.
    val dirty = (if (composer.M(graphData)) 4 else 2) or graphRootView
    // skip when nothing changed and the composer allows skipping
    if ((dirty and 3) == 2 && composer.v()) {
        composer.A()
    } else {
        val cardModifier = androidx.compose.foundation.layout.h.e(
            androidx.compose.foundation.layout.h.d(
                androidx.compose.foundation.layout.f.j(Modifier.a.a, 16.0f, 0.0f, 24.0f, 0.0f, 10),
                1.0f
            ),
            280.0f
        )

        // The flags passed on move bits 1 to 3 of dirty up three places: dirty 4 gives 32, and 32
        // or 0x186 is 422.
        ProgressGraph(
            cardModifier,
            graphData,
            ComposableLambdas.c(896133711, object : Function2<Any?, Any?, Any?> {
                override fun p(p1: Any?, p2: Any?): Any? {
                    val contentComposer = p1 as Composer
                    if (((p2 as Number).toInt() and 3) == 2 && contentComposer.v()) {
                        contentComposer.A()
                    } else {
                        // The legend receives true only when graphData.c.b is not null.
                        val isLowestValue = graphData.c.b != null
                        MeasurementChartLegend(isLowestValue, contentComposer, 6)
                    }
                    return Unit
                }
            }, composer),
            composer,
            dirty shl 3 and 0x70 or 0x186
        )
    }
    val scope = composer.Y()
    if (scope != null) {
        scope.d = VI0(graphData, graphRootView)
    }
}
