/*
 * Content for a constraints-aware box. It converts a value from the scope into pixels with the
 * current density and builds a dual pane from two composable lambdas. The first wraps a
 * SwipeDismissContent built from that pixel size, and the other wraps the inner content.
 */
package unnamed

class BoxWithConstraintsContent(
    private val layout: DualPaneLayout,
    private val innerContent: ComposableLambda
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {

    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        // If bits 6 of changed are unset, the composer is asked about the scope: 4 is recorded
        // when it changed, 2 when it did not.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
        // Skip when the scope is unchanged and the composer allows skipping
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val sizePx = composer.consume(LocalDensity).toPx(scope.d())
            val paneOne = ComposableLambdas.create(-200446218, SwipeDismissContent(layout, sizePx), composer)
            DualPaneLayouts.DualPane(
                layout,
                paneOne,
                null,
                false,
                false,
                false,
                ComposableLambdas.create(1510293201, SwipeToDismissContent(innerContent), composer),
                composer,
                1575984
            )
        }
    }
}
