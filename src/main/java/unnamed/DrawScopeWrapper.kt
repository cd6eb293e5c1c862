/*
 * Exposes a shared CanvasScope through the draw-operation interfaces that draw nodes use. Almost
 * every drawing and unit-conversion call is forwarded to that scope unchanged. drawWithNode points
 * the scope's context at a given canvas, size, layer, density and layout direction, runs one
 * node's draw, and then puts the earlier context back. drawContent is meant to be called from
 * inside a node's draw. It finds the next draw node below the current one and draws it through
 * drawWithNode, or falls back to the coordinator's own drawing. drawNode links the two, so it must
 * be set, as drawWithNode does, before drawContent runs.
 */
package unnamed

import java.util.ArrayList

class DrawScopeWrapper : DrawOperations, ContentDrawOperations {
    /**
     * The node currently being drawn. drawContent throws a NullPointerException if it is called
     * while this is null.
     */
    var drawNode: DrawingNode? = null
    val drawScope: CanvasScope = CanvasScope()

    override fun drawLine(color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, effect: StrokeEffect?) {
        drawScope.drawLine(color, start, end, strokeWidth, cap, effect)
    }

    override fun drawImage(image: ImageData, style: PaintStyle, extras: DrawExtras) {
        drawScope.drawImage(image, style, extras)
    }

    override fun drawShapeData(data: ShapeData, topLeft: Long, size: Long, first: Float, second: Float) {
        drawScope.drawShapeData(data, topLeft, size, first, second)
    }

    override fun drawRoundRect(color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: PaintStyle) {
        drawScope.drawRoundRect(color, topLeft, size, cornerRadius, style)
    }

    override fun toPx(value: Float): Float {
        // Multiplies by the density, so at a density of 2.5 a value of 10 becomes 25.
        return drawScope.getDensity() * value
    }

    override fun drawImageRect(
        image: ImageData, srcOffset: Long, srcSize: Long, dstOffset: Long, dstSize: Long,
        alpha: Float, style: PaintStyle, filter: TintFilter?, blendMode: Int, quality: Int
    ) {
        drawScope.drawImageRect(image, srcOffset, srcSize, dstOffset, dstSize, alpha, style, filter, blendMode, quality)
    }

    override fun drawArc(
        color: Long, startAngle: Float, sweepAngle: Float, topLeft: Long,
        size: Long, alpha: Float, stroke: StrokeStyle
    ) {
        drawScope.drawArc(color, startAngle, sweepAngle, topLeft, size, alpha, stroke)
    }

    override fun getDrawContext(): CanvasScope.Context = drawScope.drawContext

    override fun spToPx(value: Long): Float = drawScope.spToPx(value)

    override fun drawPoints(points: ArrayList<*>, color: Long, width: Float) {
        drawScope.drawPoints(points, color, width)
    }

    override fun drawRect(color: Long, topLeft: Long, size: Long, alpha: Float, style: PaintStyle, filter: TintFilter?, blendMode: Int) {
        drawScope.drawRect(color, topLeft, size, alpha, style, filter, blendMode)
    }

    override fun roundToPx(value: Float): Int = drawScope.roundToPx(value)

    override fun getSize(): Long = drawScope.getSize()

    override fun intToSp(value: Int): Long = drawScope.intToSp(value)

    fun drawWithNode(canvas: DrawCanvas, size: Long, coordinator: LayoutCoordinator, node: DrawingNode, layer: DrawLayer?) {
        // The previous drawNode and context values are saved so that a nested call leaves the
        // outer draw's state as it was when it returns.
        val previousDrawNode = this.drawNode
        this.drawNode = node
        val direction = coordinator.layoutNode.layoutDirection

        val canvasScope = drawScope
        val previousDensity = canvasScope.drawContext.density
        val context = canvasScope.drawContext
        val previousDirection = context.layoutDirection
        val previousCanvas = context.canvas
        val previousSize = context.size
        val previousLayer = context.layer
        // The coordinator is installed as the density source, so unit conversions during this draw
        // use its density.
        context.density = coordinator
        context.layoutDirection = direction
        context.canvas = canvas
        context.size = size
        context.layer = layer

        // The save and restore calls pair up any transforms or clips the node applies. The finally
        // block restores the canvas and the context fields even when draw throws.
        canvas.save()
        try {
            node.draw(this)
        } finally {
            canvas.restore()
            context.density = previousDensity
            context.layoutDirection = previousDirection
            context.canvas = previousCanvas
            context.size = previousSize
            context.layer = previousLayer
        }
        // Puts back the node that was drawing before this call, so drawContent in the outer draw
        // resumes with it.
        this.drawNode = previousDrawNode
    }

    override fun dpToSp(value: Float): Long = drawScope.dpToSp(value)

    override fun dpSizeToSize(value: Long): Long = drawScope.dpSizeToSize(value)

    override fun drawCircle(color: Long, radius: Float, center: Long, style: PaintStyle) {
        drawScope.drawCircle(color, radius, center, style)
    }

    override fun getCenter(): Long = drawScope.getCenter()

    override fun getDensity(): Float = drawScope.getDensity()

    override fun getLayoutDirection(): Direction = drawScope.params.layoutDirection

    override fun floatToSp(value: Float): Long = drawScope.floatToSp(value)

    override fun intToDp(value: Int): Float = drawScope.intToDp(value)

    override fun drawBrushPath(path: OutlinePath, brush: BrushFill, alpha: Float, style: PaintStyle, blendMode: Int) {
        drawScope.drawBrushPath(path, brush, alpha, style, blendMode)
    }

    /**
     * Divides by the density, the inverse of toPx: at a density of 2.5, a value of 25 becomes 10.
     */
    override fun toDp(value: Float): Float = value / drawScope.getDensity()

    override fun drawBrushRect(brush: BrushFill, topLeft: Long, size: Long, alpha: Float, style: PaintStyle, blendMode: Int) {
        drawScope.drawBrushRect(brush, topLeft, size, alpha, style, blendMode)
    }

    override fun sizeToDpSize(value: Long): Long = drawScope.sizeToDpSize(value)

    override fun spToDp(value: Long): Float = drawScope.spToDp(value)

    override fun drawPath(path: OutlinePath, color: Long, alpha: Float, style: PaintStyle) {
        drawScope.drawPath(path, color, alpha, style)
    }

    override fun getFontScale(): Float = drawScope.getFontScale()

    override fun drawContent() {
        val canvasScope = drawScope
        val canvas = canvasScope.drawContext.canvas
        val holder: NodeHolder = drawNode!!

        // Looks for the next draw node (kind 4) among the children, stopping at a layout node (kind 2)
        var s: androidx.compose.ui.Modifier.Node? = holder.node.s
        // A search runs only when bit 4 is set in the q flags of the first node reached through s.
        // The walk then follows s links. It ends with no result at a node whose g has bit 2, and
        // it stops on the first node whose g has bit 4.
        if (s != null && (s.q and 4) != 0) {
            while (s != null) {
                if ((s.g and 2) != 0) {
                    s = null
                    break
                }
                if ((s.g and 4) != 0) {
                    break
                }
                s = s.s
            }
        } else {
            s = null
        }

        // The loop drains pending nodes. Each DrawingNode is drawn at once, and each delegator is
        // expanded into its draw-flagged delegates.
        if (s != null) {
            var stack: NodeVector<androidx.compose.ui.Modifier.Node>? = null
            while (s != null) {
                // Each drawing node is drawn with its own coordinator's measured size, on the same
                // canvas and layer as the current draw.
                if (s is DrawingNode) {
                    val layer = canvasScope.drawContext.layer
                    val coordinator = NodeTraversal.requireCoordinator(s, 4)
                    val size = SizeConversions.toSize(coordinator.measuredSize)
                    val layoutNode = coordinator.layoutNode
                    OwnerLookup.requireOwner(layoutNode).sharedDrawScope.drawWithNode(canvas, size, coordinator, s, layer)
                } else if ((s.g and 4) != 0 && s is NodeDelegator) {
                    var child: androidx.compose.ui.Modifier.Node? = s.delegate
                    var count = 0
                    while (child != null) {
                        if ((child.g and 4) != 0) {
                            count++
                            if (count == 1) {
                                s = child
                            } else {
                                // On a second match the stack is created with room for 16. The
                                // first match is moved onto it, and every later match is pushed
                                // after it.
                                if (stack == null) {
                                    stack = NodeVector(arrayOfNulls<androidx.compose.ui.Modifier.Node>(16))
                                }
                                if (s != null) {
                                    stack.add(s)
                                    s = null
                                }
                                stack.add(child)
                            }
                        }
                        child = child.s
                    }

                    // With exactly one match, s already holds it, so the loop goes on without
                    // popping.
                    if (count == 1) {
                        continue
                    }
                }

                // Takes the next pending node from the stack; the loop ends once this yields null.
                s = NodeTraversal.pop(stack)
            }
        } else {
            // With no further draw node, the coordinator draws itself. If the holder's node is
            // that coordinator's tail, drawing moves to the wrapped coordinator instead of
            // repeating this one; wrapped!! throws if there is none.
            var coordinator = NodeTraversal.requireCoordinator(holder, 4)
            if (coordinator.tail === holder.node) {
                coordinator = coordinator.wrapped!!
            }
            coordinator.performDraw(canvas, canvasScope.drawContext.layer)
        }
    }

    override fun drawBrushRoundRect(brush: BrushFill, topLeft: Long, size: Long, cornerRadius: Long, alpha: Float, style: PaintStyle) {
        drawScope.drawBrushRoundRect(brush, topLeft, size, cornerRadius, alpha, style)
    }
}
