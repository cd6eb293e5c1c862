/*
 * Implements DrawScope by turning each draw call into a call on drawParams.canvas with a prepared
 * PaintWrapper. The paint comes from configureFillPaint, configureStrokePaint or
 * configureStyledPaint, or, in drawLayer, is set up inline. The scope caches one fill paint and
 * one stroke paint and reuses them for every call. Each preparation step must therefore reset
 * every property it relies on, or the previous call's value carries over. Properties are written
 * only when they differ from the current value. DrawContext reads and writes the same drawParams,
 * so canvas, density, layout direction and size are set through it before drawing.
 */
package unnamed

/**
 * Default [DrawScope] for Canvas Drawing. This class is initialized with
 * a default [Density] that is used prior to drawing and can be overridden
 * during the drawing operations
 */
class CanvasDrawScope : DrawScope {

    /**
     * Both start null and are created on first use by getPaintFor or getStrokePaint. After that
     * the same objects serve every call and keep whatever the last call set.
     */
    var fillPaint: PaintWrapper? = null
    var strokePaint: PaintWrapper? = null

    /**
     * The canvas starts as an UnsupportedPath and size as 0. DrawContext setters overwrite these
     * fields in this object before real drawing.
     */
    val drawParams = DrawParams().apply {
        density = DEFAULT_PAIR
        layoutDirection = LayoutDirection.Ltr
        canvas = UnsupportedPath()
        size = 0L
    }

    /**
     * Read through drawParams on each access, as fontScale is below, so a density swapped via
     * DrawContext shows up on the next read.
     */
    override val density: Float
        get() = drawParams.density.density

    override val layoutDirection: LayoutDirection
        get() = drawParams.layoutDirection

    override val drawContext: DrawContext = DrawContext(this)

    override val fontScale: Float
        get() = drawParams.density.fontScale

    /**
     * Strokes a line with the shared stroke paint. The caller sets the cap and path effect; join
     * is reset to 0 and miter to 4.
     */
    override fun drawLine(
        color: Long,
        start: Long,
        end: Long,
        strokeWidth: Float,
        cap: Int,
        pathEffect: PathEffect?,
    ) {
        drawParams.canvas.drawLine(
            start,
            end,
            configureStrokePaint(
                color,
                strokeWidth,
                cap,
                pathEffect,
            ),
        )
    }

    /**
     * Draws the image at alpha 1 with blend mode 3 and filter quality 1. With no brush,
     * configureStyledPaint resets the color to Color.DEFAULT.
     */
    override fun drawPath(
        image: ImageBitmap,
        style: DrawStyle,
        colorFilter: ImageColorFilter,
    ) {
        drawParams.canvas.drawImage(
            image,
            configureStyledPaint(null, style, 1.0f, colorFilter, 3, 1),
        )
    }

    override fun drawLayer(
        brush: StrokeBrush?,
        start: Long,
        end: Long,
        strokeWidth: Float,
        alpha: Float,
    ) {
        val canvas = drawParams.canvas
        // This shares the cached stroke paint. With a brush, the brush applies alpha and size
        // itself. Without one, the shader is removed, the color reset to DEFAULT, and alpha set.
        val strokePaint = getStrokePaint()
        if (brush != null) {
            brush.applyTo(alpha, size(), strokePaint)
        } else {
            if (strokePaint.shader != null) {
                strokePaint.shader = null
            }
            if (!Color.isSame(strokePaint.color, Color.DEFAULT)) {
                strokePaint.color = Color.DEFAULT
            }
            if (strokePaint.alpha != alpha) {
                strokePaint.alpha = alpha
            }
        }
        // Unlike configureStrokePaint, this always clears the color filter and, further down, the
        // path effect, so neither is left over from an earlier call.
        if (strokePaint.colorFilter != null) {
            strokePaint.colorFilter = null
        }

        // Blend mode 3, miter 4.0, cap 0 and join 0 are fixed values. configureStrokePaint uses
        // the same values, except that it takes the cap from its caller.
        if (!BlendModeValues.isSame(strokePaint.blendMode, 3)) {
            strokePaint.blendMode = 3
        }

        if (strokePaint.paint.strokeWidth != strokeWidth) {
            strokePaint.strokeWidth = strokeWidth
        }

        if (strokePaint.paint.strokeMiter != 4.0f) {
            strokePaint.strokeMiter = 4.0f
        }

        if (!StrokeCapValues.isSame(strokePaint.strokeCap, 0)) {
            strokePaint.strokeCap = 0
        }

        if (!StrokeJoinValues.isSame(strokePaint.strokeJoin, 0)) {
            strokePaint.strokeJoin = 0
        }
        if (strokePaint.pathEffect != null) {
            strokePaint.pathEffect = null
        }

        // isFilterBitmap is mapped to 1 or 0 to compare it with the wanted 1, so the setter runs
        // only when filtering is off.
        if (!DispatchHelper.intsEqual(if (strokePaint.paint.isFilterBitmap) 1 else 0, 1)) {
            strokePaint.setFilterBitmap(1)
        }
        canvas.drawLine(start, end, strokePaint)
    }

    /**
     * Passes left, top, right and bottom plus the x and y corner radii to canvas.drawArc with a
     * fill paint at the color's own alpha. For example, topLeft (10, 20) and size (100, 50) give
     * 10, 20, 110, 70.
     */
    override fun drawRect(
        color: Long,
        topLeft: Long,
        size: Long,
        cornerRadius: Long,
        style: DrawStyle,
    ) {
        with(drawParams.canvas) {
            drawArc(
                OffsetValue.x(topLeft),
                OffsetValue.y(topLeft),
                OffsetValue.x(topLeft) + PointValue.width(size),
                OffsetValue.y(topLeft) + PointValue.height(size),
                CornerRadiusValue.x(cornerRadius),
                CornerRadiusValue.y(cornerRadius),
                configureFillPaint(
                    color,
                    style,
                    1.0f,
                    null,
                    3,
                ),
            )
        }
    }

    /**
     * Draws the srcOffset/srcSize region of the image into dstOffset/dstSize. The caller's alpha,
     * color filter, blend mode and filter quality all pass through.
     */
    override fun drawPathWithStyle(
        image: ImageBitmap,
        srcOffset: Long,
        srcSize: Long,
        dstOffset: Long,
        dstSize: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: Int,
        filterQuality: Int,
    ) {
        drawParams.canvas.drawImageRect(
            image,
            srcOffset,
            srcSize,
            dstOffset,
            dstSize,
            configureStyledPaint(null, style, alpha, colorFilter, blendMode, filterQuality),
        )
    }

    /**
     * The StrokeStyle goes to getPaintFor, so width, cap, miter and join come from style. Alpha is
     * folded into the color.
     */
    override fun drawRoundRect(
        color: Long,
        radiusX: Float,
        radiusY: Float,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: StrokeStyle,
    ) {
        with(drawParams.canvas) {
            drawRoundRect(
                OffsetValue.x(topLeft),
                OffsetValue.y(topLeft),
                OffsetValue.x(topLeft) + PointValue.width(size),
                OffsetValue.y(topLeft) + PointValue.height(size),
                radiusX,
                radiusY,
                configureFillPaint(
                    color,
                    style,
                    alpha,
                    null,
                    3,
                ),
            )
        }
    }

    /**
     * The points are drawn with stroke cap 1 and no path effect.
     */
    override fun drawRawPoints(
        points: ArrayList<Float>,
        color: Long,
        strokeWidth: Float,
    ) {
        with(drawParams) {
            canvas.drawPoints(
                points,
                configureStrokePaint(color, strokeWidth, 1, null),
            )
        }
    }

    /**
     * Edges come from topLeft and size as in drawRect and are passed to drawRectAt with a
     * solid-color paint.
     */
    override fun drawOval(
        color: Long,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: Int,
    ) {
        with(drawParams.canvas) {
            drawRectAt(
                OffsetValue.x(topLeft),
                OffsetValue.y(topLeft),
                OffsetValue.x(topLeft) + PointValue.width(size),
                OffsetValue.y(topLeft) + PointValue.height(size),
                configureFillPaint(color, style, alpha, colorFilter, blendMode),
            )
        }
    }

    /**
     * Alpha 1, no color filter and blend mode 3 are fixed; only the color, radius, center and
     * style vary.
     */
    override fun drawCircle(
        color: Long,
        radius: Float,
        center: Long,
        style: DrawStyle,
    ) {
        drawParams.canvas.drawCircle(
            radius,
            center,
            configureFillPaint(
                color,
                style,
                1.0f,
                null,
                3,
            ),
        )
    }

    /**
     * Draws the path with the brush at the caller's alpha and blend mode; filter quality is fixed
     * at 1.
     */
    override fun drawImageRect(
        path: PathBuilder,
        brush: Brush,
        alpha: Float,
        style: DrawStyle,
        blendMode: Int,
    ) {
        drawParams.canvas.drawPath(path, configureStyledPaint(brush, style, alpha, null, blendMode, 1))
    }

    /**
     * Same edges as drawOval, but colored by the brush through configureStyledPaint.
     */
    override fun drawArc(
        brush: Brush,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: DrawStyle,
        blendMode: Int,
    ) {
        with(drawParams.canvas) {
            drawRectAt(
                OffsetValue.x(topLeft),
                OffsetValue.y(topLeft),
                OffsetValue.x(topLeft) + PointValue.width(size),
                OffsetValue.y(topLeft) + PointValue.height(size),
                configureStyledPaint(brush, style, alpha, null, blendMode, 1),
            )
        }
    }

    /**
     * Draws the path in a solid color; an alpha other than 1 scales the color's alpha.
     */
    override fun drawImage(
        path: PathBuilder,
        color: Long,
        alpha: Float,
        style: DrawStyle,
    ) {
        drawParams.canvas.drawPath(
            path,
            configureFillPaint(
                color,
                style,
                alpha,
                null,
                3,
            ),
        )
    }

    /**
     * Same rectangle and corner radii as drawRect, but painted with the brush at the caller's
     * alpha, blend mode 3 and filter quality 1.
     */
    override fun drawArcStroke(
        brush: Brush,
        topLeft: Long,
        size: Long,
        cornerRadius: Long,
        alpha: Float,
        style: DrawStyle,
    ) {
        with(drawParams.canvas) {
            drawArc(
                OffsetValue.x(topLeft),
                OffsetValue.y(topLeft),
                OffsetValue.x(topLeft) + PointValue.width(size),
                OffsetValue.y(topLeft) + PointValue.height(size),
                CornerRadiusValue.x(cornerRadius),
                CornerRadiusValue.y(cornerRadius),
                configureStyledPaint(
                    brush,
                    style,
                    alpha,
                    null,
                    3,
                    1,
                ),
            )
        }
    }

    /**
     * Prepares the paint picked by style for a solid color and turns bitmap filtering on.
     */
    fun configureFillPaint(
        color: Long,
        style: DrawStyle,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: Int,
    ): PaintWrapper {
        val targetPaint = getPaintFor(style)
        // Alpha other than 1 is folded into the color
        val targetColor = if (alpha != 1.0f) {
            // Example: a color with alpha 0.8 and alpha 0.5 gives a color with alpha 0.4. The
            // paint's own alpha is not set separately.
            Color.withAlpha(Color.alpha(color) * alpha, color)
        } else {
            color
        }
        if (!Color.isSame(targetPaint.color, targetColor)) {
            targetPaint.color = targetColor
        }
        // The shader is cleared so that a brush applied by an earlier call cannot override the
        // color.
        if (targetPaint.shader != null) {
            targetPaint.shader = null
        }
        // Passing null removes any filter an earlier call left on the shared paint.
        if (targetPaint.colorFilter != colorFilter) {
            targetPaint.colorFilter = colorFilter
        }
        if (!BlendModeValues.isSame(targetPaint.blendMode, blendMode)) {
            targetPaint.blendMode = blendMode
        }
        if (!DispatchHelper.intsEqual(if (targetPaint.paint.isFilterBitmap) 1 else 0, 1)) {
            targetPaint.setFilterBitmap(1)
        }
        return targetPaint
    }

    /**
     * Always returns the stroke paint. The caller supplies color, width, cap and path effect;
     * shader and color filter are cleared, and blend mode 3, miter 4.0 and join 0 are fixed.
     */
    fun configureStrokePaint(
        color: Long,
        strokeWidth: Float,
        cap: Int,
        pathEffect: PathEffect?,
    ): PaintWrapper {
        return getStrokePaint().apply {
            if (!Color.isSame(this.color, color)) {
                this.color = color
            }
            if (shader != null) {
                shader = null
            }
            if (colorFilter != null) {
                colorFilter = null
            }
            if (!BlendModeValues.isSame(blendMode, 3)) {
                blendMode = 3
            }
            if (paint.strokeWidth != strokeWidth) {
                this.strokeWidth = strokeWidth
            }
            if (paint.strokeMiter != 4.0f) {
                strokeMiter = 4.0f
            }
            if (!StrokeCapValues.isSame(strokeCap, cap)) {
                strokeCap = cap
            }
            if (!StrokeJoinValues.isSame(strokeJoin, 0)) {
                strokeJoin = 0
            }
            if (this.pathEffect != pathEffect) {
                this.pathEffect = pathEffect
            }
            if (!DispatchHelper.intsEqual(if (paint.isFilterBitmap) 1 else 0, 1)) {
                setFilterBitmap(1)
            }
        }
    }

    /**
     * Without a brush, prepares the paint for Color.DEFAULT at the given alpha. With a brush,
     * alpha and the current size() go to brush.applyTo instead of being written here.
     */
    fun configureStyledPaint(
        brush: Brush?,
        style: DrawStyle,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: Int,
        filterQuality: Int,
    ): PaintWrapper {
        val targetPaint = getPaintFor(style)
        if (brush != null) {
            brush.applyTo(alpha, size(), targetPaint)
        } else {
            if (targetPaint.shader != null) {
                targetPaint.shader = null
            }
            if (!Color.isSame(targetPaint.color, Color.DEFAULT)) {
                targetPaint.color = Color.DEFAULT
            }
            if (targetPaint.alpha != alpha) {
                targetPaint.alpha = alpha
            }
        }

        // Only the no-brush branch clears the shader, so with a brush, whatever applyTo leaves on
        // the paint stays.
        if (targetPaint.colorFilter != colorFilter) {
            targetPaint.colorFilter = colorFilter
        }

        if (!BlendModeValues.isSame(targetPaint.blendMode, blendMode)) {
            targetPaint.blendMode = blendMode
        }

        // isFilterBitmap becomes 1 or 0 to compare it with filterQuality. Quality 1 with filtering
        // already on skips the write. A value other than 0 or 1 never matches, so setFilterBitmap
        // runs on every call.
        if (!DispatchHelper.intsEqual(if (targetPaint.paint.isFilterBitmap) 1 else 0, filterQuality)) {
            targetPaint.setFilterBitmap(filterQuality)
        }
        return targetPaint
    }

    fun getStrokePaint(): PaintWrapper {
        // Created once and stored in strokePaint, so every later call gets the same instance.
        return strokePaint ?: PaintFactory.createPaint().apply {
            setStyle(1) // 1 for stroke
            strokePaint = this
        }
    }

    /**
     * EmptyGroup selects the fill paint. A StrokeStyle selects the stroke paint and copies its
     * width, cap, miter and join onto it. Any other style throws NoWhenBranchMatchedException.
     */
    fun getPaintFor(style: DrawStyle): PaintWrapper =
        if (style == EmptyGroup) {
            fillPaint ?: PaintFactory.createPaint().apply {
                setStyle(0)
                fillPaint = this
            }
        } else {
            if (style !is StrokeStyle) {
                throw NoWhenBranchMatchedException()
            }
            val strokePaint = getStrokePaint()
            if (strokePaint.paint.strokeWidth != style.width) {
                strokePaint.strokeWidth = style.width
            }
            if (!StrokeCapValues.isSame(strokePaint.strokeCap, style.cap)) {
                strokePaint.strokeCap = style.cap
            }
            if (strokePaint.paint.strokeMiter != style.miter) {
                strokePaint.strokeMiter = style.miter
            }
            if (!StrokeJoinValues.isSame(strokePaint.strokeJoin, style.join)) {
                strokePaint.strokeJoin = style.join
            }
            // Removes any path effect an earlier configureStrokePaint call set, so StrokeStyle
            // draws have none.
            if (strokePaint.pathEffect != null) {
                strokePaint.pathEffect = null
            }
            strokePaint
        }

    /**
     * Object containing the currently set values for drawing.
     */
    class DrawParams {
        /**
         * Reading a lateinit field before it is assigned throws
         * UninitializedPropertyAccessException. CanvasDrawScope's drawParams initializer sets all
         * three.
         */
        lateinit var density: Density
        lateinit var layoutDirection: LayoutDirection
        lateinit var canvas: DrawCommands
        /**
         * Width and height packed in one Long. equals compares it with PointValue.isSame rather
         * than ==.
         */
        var size: Long = 0L

        /**
         * Equal when density, layout direction and canvas are equal and the sizes match by
         * PointValue.isSame.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DrawParams) return false

            if (density != other.density) return false
            if (layoutDirection != other.layoutDirection) return false
            if (canvas != other.canvas) return false
            if (!PointValue.isSame(size, other.size)) return false

            return true
        }

        /**
         * Combines the same four fields that equals compares, multiplying by 31 at each step.
         */
        override fun hashCode(): Int {
            var result = density.hashCode()
            result = 31 * result + layoutDirection.hashCode()
            result = 31 * result + canvas.hashCode()
            result = 31 * result + size.hashCode()
            return result
        }

        override fun toString(): String =
            "DrawParams(density=$density, " +
                "layoutDirection=$layoutDirection, canvas=$canvas, " +
                "size=${PointValue.toDisplayString(size)})"
    }

    /**
     * Gives read and write access to the draw parameters of the owning [CanvasDrawScope].
     */
    class DrawContext(private val canvasScope: CanvasDrawScope) {

        /**
         * Every property here reads and writes straight through to the owning scope's drawParams.
         * Nothing is copied, so a change applies to the next draw call.
         */
        var canvas: DrawCommands
            get() = canvasScope.drawParams.canvas
            set(value) {
                canvasScope.drawParams.canvas = value
            }

        var density: Density
            get() = canvasScope.drawParams.density
            set(value) {
                canvasScope.drawParams.density = value
            }

        var layoutDirection: LayoutDirection
            get() = canvasScope.drawParams.layoutDirection
            set(value) {
                canvasScope.drawParams.layoutDirection = value
            }

        var size: Long
            get() = canvasScope.drawParams.size
            set(value) {
                canvasScope.drawParams.size = value
            }

        /**
         * Created once for each DrawContext and given this context.
         */
        val canvasWrapper = CanvasScopeWrapper(this)
        var transform: GraphicsLayer? = null
    }
}
