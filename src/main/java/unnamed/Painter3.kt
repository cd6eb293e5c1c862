package unnamed

/**
 * Base class that draws something to the provided draw scope.
 */
public abstract class Painter3 {
    var paint: PaintWrapper? = null
    var useLayer = false
    var alpha: Float = DEFAULT_ALPHA
    var colorFilter: oN? = null
    var layoutDirection: fY0 = fY0.Ltr

    /**
     * Return the dimensions of the painter, packed into a [Long].
     */
    public abstract val intrinsicSize: Long

    /**
     * Returns true if this painter applies [alpha] itself; otherwise the alpha
     * is applied through the layer paint in [draw].
     */
    open fun onApplyAlpha(alpha: Float): Boolean = false

    /**
     * Returns true if this painter applies [colorFilter] itself; otherwise the
     * filter is applied through the layer paint in [draw].
     */
    open fun onApplyColorFilter(colorFilter: oN?): Boolean = false

    /**
     * Called at the start of [draw], before any drawing operations, when the
     * layout direction differs from the last one seen.
     */
    open fun onLayoutDirectionChanged(layoutDirection: fY0) {}

    abstract fun onDraw(drawScope: Ug0)

    fun draw(
        drawScope: Ug0,
        size: Long,
        alpha: Float,
        colorFilter: oN?
    ) {
        // Alpha is cached, so repeated draws with the same value skip all paint and layer work.
        if (alpha != this.alpha) {
            if (!onApplyAlpha(alpha)) {
                // Full opacity needs no layer; an existing paint is reset to 1 so it carries no
                // stale alpha.
                if (alpha == 1.0f) {
                    paint?.setAlpha(alpha)
                    useLayer = false
                } else {
                    val p = paint ?: PaintFactory.createPaint().also { paint = it }
                    p.setAlpha(alpha)
                    useLayer = true
                }
            }
            this.alpha = alpha
        }

        if (this.colorFilter != colorFilter) {
            if (!onApplyColorFilter(colorFilter)) {
                if (colorFilter == null) {
                    paint?.setColorFilter(null)
                    useLayer = false
                } else {
                    val p = paint ?: PaintFactory.createPaint().also { paint = it }
                    p.setColorFilter(colorFilter)
                    useLayer = true
                }
            }
            this.colorFilter = colorFilter
        }

        val layoutDirection = drawScope.layoutDirection
        if (this.layoutDirection != layoutDirection) {
            onLayoutDirectionChanged(layoutDirection)
            this.layoutDirection = layoutDirection
        }

        // The canvas is shrunk on the right and bottom so onDraw sees `size` anchored top-left;
        // the same amounts are undone afterwards.
        val heightDiff = Dd2.d(drawScope.b()) - Dd2.d(size)
        val widthDiff = Dd2.b(drawScope.b()) - Dd2.b(size)
        drawScope.J0().canvas.inset(0f, 0f, heightDiff, widthDiff)
        // Zero or negative alpha draws nothing, but the inset is still undone below.
        if (alpha > 0.0f) {
            try {
                // An empty size in either dimension skips onDraw.
                if (Dd2.d(size) > 0.0f && Dd2.b(size) > 0.0f) {
                    if (useLayer) {
                        val clipRect = TileModeUtils.rectFromOffsetAndSize(
                            offset = 0L,
                            size = Size4.of(Dd2.d(size), Dd2.b(size))
                        )

                        val drawContext = drawScope.J0()
                        val contentDrawCommands = drawContext.commands()

                        val p = paint ?: PaintFactory.createPaint().also { paint = it }

                        // reset runs in finally so the clip and paint do not outlive onDraw, even
                        // when it throws.
                        try {
                            contentDrawCommands.clipRect(clipRect, p)
                            onDraw(drawScope)
                        } finally {
                            contentDrawCommands.reset()
                        }
                    } else {
                        onDraw(drawScope)
                    }
                }
            } catch (e: Throwable) {
                // On failure the inset is undone here before rethrowing, because the restore after
                // the block is never reached.
                drawScope.J0().canvas.inset(-0f, -0f, -heightDiff, -widthDiff)
                throw e
            }
        }
        drawScope.J0().canvas.inset(-0f, -0f, -heightDiff, -widthDiff)
    }
}

/**
 * Matches the starting state of a fully opaque painter with no layer.
 */
internal const val DEFAULT_ALPHA = 1.0f
