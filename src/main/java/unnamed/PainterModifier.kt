/*
 * Layout and draw node that sizes its content from a painter's intrinsic size and content scale,
 * then paints the painter behind that content. calculateConstraints turns incoming constraints
 * into ones whose minimum is the scaled painter size, and measure and the four intrinsic methods
 * all route through it. onEvent repeats the same scaling against the actual draw size, aligns the
 * result and translates the canvas around the painter call.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.Alignment
import kotlin.math.max

class PainterModifier(
    var painter: Painter3,
    var sizeToIntrinsics: Boolean,
    var alignment: Alignment,
    var contentScale: ContentScale,
    var alpha: Float,
    var colorFilter: ColorFilter?
) : Modifier.Node(), LayoutModifierNode, ViewEventHandler {
    /**
     * False opts out of Compose's automatic invalidation on node update, so changing the var
     * properties does not by itself remeasure or redraw.
     */
    override val shouldAutoInvalidate: Boolean
        get() = false

    /**
     * Checks Unspecified first because reading a side of Size.Unspecified throws; the &&
     * short-circuit keeps that read from happening.
     */
    private val Size.hasSpecifiedAndFiniteWidth: Boolean
        get() = this != Size.Unspecified && !this.width.isInfinite() && !this.width.isNaN()

    private val Size.hasSpecifiedAndFiniteHeight: Boolean
        get() = this != Size.Unspecified && !this.height.isInfinite() && !this.height.isNaN()

    /**
     * Either side being zero counts as empty.
     */
    private val Size.isEmpty: Boolean
        get() = this.width == 0.0f || this.height == 0.0f

    /**
     * True when sizing to intrinsics is requested and the painter reports a size, even if one of
     * its sides is infinite or NaN.
     */
    private val hasIntrinsicSize: Boolean
        get() = sizeToIntrinsics && painter.intrinsicSize != Size.Unspecified

    /**
     * Example with ContentScale.Fit: constraints of width 0..40 with unbounded height, and a
     * painter of 100 by 50. Width clamps to 40 and height stays 50. Fit scales by min(40/100,
     * 50/50) = 0.4, giving 40 by 20, so the result has minimums of 40 by 20 and keeps the original
     * maximums.
     */
    private fun Constraints.calculateConstraints(): Constraints {
        val bounded = hasBoundedWidth && hasBoundedHeight
        val fixed = hasFixedWidth && hasFixedHeight
        // Fixed width and height always pin the size to the max constraints. Bounded ones only do
        // so when there is no intrinsic size; an unbounded side is never pinned.
        if ((!hasIntrinsicSize && bounded) || fixed) {
            return this.copy(
                minWidth = this.maxWidth,
                minHeight = this.maxHeight
            )
        } else {
            val intrinsicSize = painter.intrinsicSize
            // A side the painter leaves unspecified or not finite falls back to the incoming
            // minimum, which the clamp below keeps in range.
            val constrainW =
                if (intrinsicSize.hasSpecifiedAndFiniteWidth) {
                    Math.round(intrinsicSize.width)
                } else {
                    this.minWidth
                }
            val constrainH =
                if (intrinsicSize.hasSpecifiedAndFiniteHeight) {
                    Math.round(intrinsicSize.height)
                } else {
                    this.minHeight
                }
            val constraintSize =
                Size(
                    width = this.constrainWidth(constrainW).toFloat(),
                    height = this.constrainHeight(constrainH).toFloat()
                )

            val finalSize =
                if (hasIntrinsicSize) {
                    val intrinsicSize = painter.intrinsicSize

                    val intrinsicWidth =
                        if (!intrinsicSize.hasSpecifiedAndFiniteWidth) {
                            constraintSize.width
                        } else {
                            intrinsicSize.width
                        }

                    val intrinsicHeight =
                        if (!intrinsicSize.hasSpecifiedAndFiniteHeight) {
                            constraintSize.height
                        } else {
                            intrinsicSize.height
                        }

                    val scaleFactorSize = Size(width = intrinsicWidth, height = intrinsicHeight)

                    // An empty target skips scaling and yields Size.Zero, so after clamping the
                    // minimums become the incoming ones.
                    if (constraintSize.isEmpty) {
                        Size.Zero
                    } else {
                        val scale = this@PainterModifier.contentScale.computeScaleFactor(scaleFactorSize, constraintSize)
                        Size(scaleFactorSize.width * scale.scaleX, scaleFactorSize.height * scale.scaleY)
                    }
                } else {
                    // Without an intrinsic size, the clamped size from above is used unscaled.
                    constraintSize
                }

            // Rounding to whole pixels and clamping again keeps the new minimums within the
            // incoming range.
            return this.copy(
                minWidth = this.constrainWidth(Math.round(finalSize.width)),
                minHeight = this.constrainHeight(Math.round(finalSize.height))
            )
        }
    }

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {

        // The child is measured against the adjusted constraints and placed at the origin, and the
        // node takes exactly the child's size.
        val placeable = measurable.measure(constraints.calculateConstraints())
        return layout(placeable.width, placeable.height) {
            placeable.place(0, 0)
        }
    }
    /**
     * With an intrinsic size, the answer is at least the width calculateConstraints forces for the
     * given height with width unbounded; otherwise the child's intrinsic passes through unchanged.
     * The other three intrinsic methods follow the same pattern.
     */
    override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int
    ) =
        if (hasIntrinsicSize) {
            val baseConstraints = Constraints(maxHeight = height)
            val constraints = baseConstraints.calculateConstraints()
            max(constraints.minWidth, measurable.minIntrinsicWidth(height))
        } else {
            measurable.minIntrinsicWidth(height)
        }

    override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int
    ) =
        if (hasIntrinsicSize) {
            val baseConstraints = Constraints(maxWidth = width)
            val constraints = baseConstraints.calculateConstraints()
            max(constraints.minHeight, measurable.minIntrinsicHeight(width))
        } else {
            measurable.minIntrinsicHeight(width)
        }

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int
    ) =
        if (hasIntrinsicSize) {
            val baseConstraints = Constraints(maxHeight = height)
            val constraints = baseConstraints.calculateConstraints()
            max(constraints.minWidth, measurable.maxIntrinsicWidth(height))
        } else {
            measurable.maxIntrinsicWidth(height)
        }

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int
    ) =
        if (hasIntrinsicSize) {
            val baseConstraints = Constraints(maxWidth = width)
            val constraints = baseConstraints.calculateConstraints()
            max(constraints.minHeight, measurable.maxIntrinsicHeight(width))
        } else {
            measurable.maxIntrinsicHeight(width)
        }

    /**
     * Draws the painter first, then the node's content on top of it.
     */
    override fun onEvent(scope: DrawScopeWrapper) {
        val intrinsicSize = painter.intrinsicSize

        // An unknown or infinite painter side takes the draw area's side, so source and target
        // match on that axis when scaling.
        val intrinsicWidth =
            if (intrinsicSize.hasSpecifiedAndFiniteWidth) {
                intrinsicSize.width
            } else {
                scope.drawScope.size.width
            }

        val intrinsicHeight =
            if (intrinsicSize.hasSpecifiedAndFiniteHeight) {
                intrinsicSize.height
            } else {
                scope.drawScope.size.height
            }

        val intrinsicSize1 = Size(width = intrinsicWidth, height = intrinsicHeight)

        val finalSize = if (scope.drawScope.size.isEmpty) {
            Size.Zero
        } else {
            val scale = this@PainterModifier.contentScale.computeScaleFactor(intrinsicSize1, scope.drawScope.size)
            Size(
                intrinsicSize1.width * scale.scaleX,
                intrinsicSize1.height * scale.scaleY
            )
        }
        // Alignment works on rounded integer sizes; with Alignment.Center, a 40 by 20 image in a
        // 100 by 20 area gets the offset (30, 0).
        val alignedPosition =
            alignment.align(
                IntSize(Math.round(finalSize.width), Math.round(finalSize.height)),
                IntSize(
                    Math.round(scope.drawScope.size.width),
                    Math.round(scope.drawScope.size.height)
                ),
                scope.layoutDirection
            )

        val dx = Offset(alignedPosition.x.toFloat() , alignedPosition.y.toFloat())

        scope.drawScope.drawContext.canvas.translate(dx.x, dx.y)
        // The finally block undoes the translation even when draw throws, so later drawing on the
        // shared canvas is not shifted.
        try {
            painter.draw(scope, finalSize, alpha, colorFilter)
        } finally {
            scope.drawScope.drawContext.canvas.translate(-dx.x, -dx.y)
        }

        // Content is drawn after the translation is undone, at the node's own origin.
        scope.drawContent()
    }

    override fun toString(): String {
        return "PainterModifier(painter=$painter, sizeToIntrinsics=$sizeToIntrinsics, alignment=$alignment, alpha=$alpha, colorFilter=$colorFilter)"
    }
}
