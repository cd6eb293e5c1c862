/*
 * Modifier node that paints a fill color and a brush stroke for its shape during l, then calls
 * drawScope.w1(). The exact CU1.a shape is drawn directly. Any other shape needs an iC1 outline,
 * which is cached with the size, layout direction and shape it was built for. That outline is
 * recomputed through Zx1.a only when one of these changes. P0 wipes the cache, so the next draw
 * rebuilds it.
 */
package unnamed

import androidx.compose.ui.Modifier
import kotlin.NoWhenBranchMatchedException

class BorderPainterNode : Modifier.Node(), Rg0, Yx1 {
    @JvmField
    var color: Long = 0L
    @JvmField
    var brush: Gy? = null
    @JvmField
    var strokeWidth = .0f
    @JvmField
    var shape: da2? = null
    @JvmField
    var lastSize: Long = 0L
    @JvmField
    var lastLayoutDirection: fY0? = null
    @JvmField
    var cachedOutline: iC1? = null
    @JvmField
    var lastShape: da2? = null

    /**
     * Clears the cached outline (the size is set to its unspecified value)
     * and requests a redraw.
     */
    override fun P0() {
        lastSize = 9205357640488583168L
        lastLayoutDirection = null
        cachedOutline = null
        lastShape = null
        Sg0.a(this)
    }

    override fun l(drawScope: zY0) {
        // If shape is Rectangle, draw simple rectangle with fill and brush
        if (shape === CU1.a) {
            // The fill is skipped when nN.c reports color equal to nN.g, and the brush is skipped
            // when brush is null, so either part can be drawn alone.
            if (!nN.c(color, nN.g)) {
                Ug0.m0(drawScope, color, 0L, 0L, 0.0f, null, 126)
            }
            val currentBrush = brush
            if (currentBrush != null) {
                Ug0.p1(drawScope, currentBrush, 0L, 0L, strokeWidth, null, 118)
            }
        } else {
            // For non-rectangular shapes, compute outline (rounded corners, etc.)
            val shapeHolder = MU1<iC1>()
            val drawNode = drawScope.a
            // All three keys must match the previous draw for the cached outline to be reused;
            // otherwise Sp, run through Zx1.a, fills shapeHolder.
            if (Dd2.a(drawNode.b(), lastSize) &&
                drawScope.getLayoutDirection() == lastLayoutDirection &&
                lastShape == shape
            ) {
                shapeHolder.a = cachedOutline!!
            } else {
                Zx1.a(this, Sp(shapeHolder, this, drawScope, 0))
            }
            // The cache key is recorded after every non-CU1.a draw, whether or not the outline was
            // rebuilt.
            cachedOutline = shapeHolder.a
            lastSize = drawNode.b()
            lastLayoutDirection = drawScope.getLayoutDirection()
            lastShape = shape
            val currentShape = shapeHolder.a!!

            // Draw fill color inside the shape
            if (!nN.c(color, nN.g)) {
                jC1.a(drawScope, currentShape, color)
            }

            // Draw brush according to outline type
            val currentBrush = brush
            if (currentBrush != null) {
                val alpha = strokeWidth
                val style = ur0.a
                // iC1.b draws from its rect's a and b corner with size d() by c(). iC1.c uses its
                // path when present and otherwise x0 with both radii from aW.b(roundRect.h). iC1.a
                // always uses its path, and any other outline throws.
                if (currentShape is iC1.b) {
                    val shapeRect = currentShape.a
                    drawScope.l0(currentBrush, qj.f(shapeRect.a, shapeRect.b), xt0.e(shapeRect.d(), shapeRect.c()), alpha, style, 3)
                } else {
                    val path: gb?
                    if (currentShape is iC1.c) {
                        path = currentShape.b
                        if (path == null) {
                            val roundRect = currentShape.a
                            val radius = aW.b(roundRect.h)
                            val top = roundRect.b
                            drawScope.x0(currentBrush, qj.f(roundRect.a, top), xt0.e(roundRect.b(), roundRect.a()), Te2.b(radius, radius), alpha, style)
                        } else {
                            drawScope.j0(path, currentBrush, alpha, style, 3)
                        }
                    } else {
                        if (currentShape !is iC1.a) {
                            throw NoWhenBranchMatchedException()
                        }
                        path = currentShape.a
                        drawScope.j0(path, currentBrush, alpha, style, 3)
                    }
                }
            }
        }
        drawScope.w1()
    }
}
