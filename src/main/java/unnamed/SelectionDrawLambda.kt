/*
 * Draws at most one highlight and then the text paragraphs of textState's layout onto the scope's
 * canvas. Highlight ranges are tried in order: primary, secondary, then selectionState.b_3, each
 * mapped through offsetMapping.b before layout.l builds the shape. The paragraphs are drawn with a
 * brush or a color taken from the input style, clipped to the layout size when clip is true.
 */
package unnamed

class SelectionDrawLambda(val textState: l21, val selectionState: Callback, val offsetMapping: IntTransform) : Function1<Ug0, Unit> {
    override fun invoke(scope: Ug0) {
        // Without a holder the method returns before touching the canvas, so neither the highlight
        // nor the text is drawn.
        val holder = textState.d() ?: return
        val canvas = scope.J0().a()

        val primaryRange = textState.x.value.a
        val secondaryRange = textState.y.value.a
        val selectionColor = textState.w

        val primaryCollapsed = Gr2.b(primaryRange)
        val layout = holder.a
        val paint = textState.v
        val mapping = offsetMapping
        val input = layout.a

        // Only the first branch whose condition holds runs, so when primaryCollapsed is false the
        // secondary range and selectionState.b_3 are never drawn.
        when {
            !primaryCollapsed -> {
                paint.i(selectionColor)

                val start = mapping.b(Gr2.e(primaryRange))
                val end = mapping.b(Gr2.d(primaryRange))

                // Equal mapped ends skip canvas.d, so a range that maps to a single offset draws
                // nothing.
                if (start != end) {
                    canvas.d(layout.l(start, end), paint)
                }
            }

            !Gr2.b(secondaryRange) -> {
                val styleColor = input.b.b()

                // 16L stands for no color; fall back to the default one
                val baseColor = (if (styleColor == 16L) null else Color(styleColor))?.a
                    ?: Color.b

                // The secondary highlight is the base color with its Color.d component scaled
                // by 0.2.
                paint.i(Color.b(Color.d(baseColor) * 0.2f, baseColor))

                val start = mapping.b(Gr2.e(secondaryRange))
                val end = mapping.b(Gr2.d(secondaryRange))

                if (start != end) {
                    canvas.d(layout.l(start, end), paint)
                }
            }

            !Gr2.b(selectionState.b_3) -> {
                paint.i(selectionColor)

                val range = selectionState.b_3

                val start = mapping.b(Gr2.e(range))
                val end = mapping.b(Gr2.d(range))

                if (start != end) {
                    canvas.d(layout.l(start, end), paint)
                }
            }
        }

        val clip = layout.e() && !PlatformRects.e(input.f, 3)

        // Clip to the layout size while the paragraphs are drawn
        if (clip) {
            val size = layout.c
            // layout.c is split into its upper and lower 32 bits for Size4.e; for example, (100L
            // shl 32) or 40L gives 100 and 40.
            val bounds = TileModeUtils.b(0L, Size4.e((size shr 32).toInt(), (size and 4294967295L).toInt()))
            canvas.f()
            canvas.s(bounds)
        }

        input.b.a_4.let {
            val decoration = it.m ?: zp2.b

            val foreground = it.a_4

            val drawSpec = it.n ?: DrawStyleSpec.d

            val style = it.p ?: EmptyGroup.a

            try {
                val brush = foreground.d()

                val paragraphs = layout.b

                // A non-null brush from foreground.d() goes to Nr1.h, and otherwise Nr1.g receives
                // a color. When foreground is the Nq2.a.a instance itself, 1f or Color.b is passed
                // instead.
                if (brush != null) {
                    Nr1.h(
                        paragraphs,
                        canvas,
                        brush,
                        if (foreground !== Nq2.a.a) foreground.e() else 1f,
                        drawSpec,
                        decoration,
                        style
                    )
                } else {
                    Nr1.g(
                        paragraphs,
                        canvas,
                        if (foreground !== Nq2.a.a) foreground.a() else Color.b,
                        drawSpec,
                        decoration,
                        style,
                        32
                    )
                }
            } finally {
                // Because this sits in finally, canvas.o() runs whenever canvas.f() ran, even if
                // drawing throws.
                if (clip)
                    canvas.o()
            }
        }
    }
}
