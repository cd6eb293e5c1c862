/*
 * Draws a graphics layer's render node into the draw scope's canvas and does nothing once the
 * layer is released. It first prepares the layer and makes sure the node has a display list. On a
 * canvas without hardware acceleration, it then applies the layer's offset, alpha, blend mode and
 * transform by hand and clips to the outline. When the draw context has a parent layer, the drawn
 * layer is registered as a dependency of that parent. Saves and restores are paired in reverse
 * order, so the canvas state is unchanged afterwards.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Matrix

object GraphicsLayerDrawer {

    @JvmStatic
    fun drawLayer(drawScope: DrawScope, layer: GraphicsLayer) {
        val canvas = drawScope.drawContext().canvas()
        val canvas2 = drawScope.drawContext().parentLayer
        if (!layer.isReleased) {
            layer.prepare()
            val impl = layer.impl
            val renderNode = impl.renderNode
            // A display list is recorded only when the render node has none.
            if (!renderNode.hasDisplayList()) {
                try {
                    layer.recordDisplayList()
                } catch (ignored: Throwable) {
                }
            }
            // A positive elevation turns on Z ordering for this draw; it is turned off again after
            // the node is drawn.
            val needsClipping = impl.elevation > 0.0f
            if (needsClipping) {
                canvas.enableZ()
            }
            val nativeCanvas: Canvas = StringBuilderHelper.nativeCanvas(canvas)
            val isHardwareAccelerated = nativeCanvas.isHardwareAccelerated
            // Without hardware acceleration the layer's properties go onto the canvas directly.
            // This block saves twice, first a plain save and then either a layer save or a second
            // save, and the two restores at the end match them.
            if (!isHardwareAccelerated) {
                nativeCanvas.save()
                val topLeft = layer.topLeft
                // topLeft and size each pack two 32-bit ints into one Long, x or width in the high
                // half and y or height in the low half; for topLeft (10 shl 32) or 20, left is 10
                // and top is 20.
                val left = (topLeft shr 32).toInt().toFloat()
                val top = (topLeft and 4294967295L).toInt().toFloat()
                val size = layer.size
                val right = left + (size shr 32).toInt()
                val bottom = top + (size and 4294967295L).toInt()
                val alpha = impl.alpha
                val blendMode = impl.blendMode
                // An offscreen layer carrying alpha and blend mode is saved when alpha is below 1,
                // the blend mode differs from the one checked, or the compositing strategy matches
                // the one checked. The paint is created once and cached on the layer.
                if (alpha < 1.0f || !ComposeMarker.matches(blendMode, 3) || WrapContentSize.matches(impl.compositingStrategy, 1)) {
                    var paint = layer.paint
                    if (paint == null) {
                        paint = PaintFactory.create()
                        layer.paint = paint
                    }
                    paint.setAlpha(alpha)
                    paint.setBlendMode(blendMode)
                    paint.setColorFilter(null)
                    nativeCanvas.saveLayer(left, top, right, bottom, paint.nativePaint)
                } else {
                    nativeCanvas.save()
                }
                nativeCanvas.translate(left, top)
                // The matrix is allocated once per layer impl, then refilled from the render node
                // on each draw and applied after the translation.
                var matrix = impl.matrix
                if (matrix == null) {
                    matrix = Matrix()
                    impl.matrix = matrix
                }
                renderNode.getMatrix(matrix)
                nativeCanvas.concat(matrix)
            }
            val clipToOutline = !isHardwareAccelerated && layer.clip
            if (clipToOutline) {
                canvas.save()
                val outline = layer.outline()
                if (outline is BoundsProvider.Rectangle) {
                    canvas.clipRect(outline.bounds())
                } else if (outline is BoundsProvider.Rounded) {
                    // The layer's clip path is reused: rewound if present, otherwise created and
                    // stored, then filled with the rounded rect.
                    var path = layer.clipPath
                    if (path != null) {
                        path.rewind()
                    } else {
                        path = PathBoundsProvider.createPath()
                        layer.clipPath = path
                    }
                    PathBuilder.addRoundRectCounterClockwise(path, outline.roundRect)
                    canvas.clipPath(path)
                } else if (outline is BoundsProvider.Generic) {
                    canvas.clipPath(outline.path)
                }
            }
            // The parent's tracker holds a single dependency in dependency and switches to the
            // dependencies set when a second one arrives, moving the first into it; adding outside
            // tracking throws.
            if (canvas2 != null) {
                val tracker = canvas2.dependencyTracker
                if (!tracker.isTracking) {
                    throw IllegalArgumentException("Only add dependencies during a tracking")
                }
                val set = tracker.dependencies
                if (set != null) {
                    set.add(layer)
                } else if (tracker.dependency != null) {
                    val newSet = ScatterSets.create<GraphicsLayer>()
                    val oldValue = tracker.dependency!!
                    newSet.add(oldValue)
                    newSet.add(layer)
                    tracker.dependencies = newSet
                    tracker.dependency = null
                } else {
                    tracker.dependency = layer
                }
                // If this layer was among the parent's old dependencies it is taken out of them
                // and parentUsageCount stays as it is; otherwise the count grows by one.
                val trackedEntry = tracker.oldDependencies
                var shouldInvalidate: kotlin.Boolean
                if (trackedEntry != null) {
                    shouldInvalidate = !trackedEntry.remove(layer)
                } else {
                    if (tracker.oldDependency != layer) {
                        shouldInvalidate = true
                    } else {
                        tracker.oldDependency = null
                        shouldInvalidate = false
                    }
                }
                if (shouldInvalidate) {
                    layer.parentUsageCount++
                }
            }
            StringBuilderHelper.nativeCanvas(canvas).drawRenderNode(renderNode)
            if (clipToOutline) {
                canvas.restore()
            }
            if (needsClipping) {
                canvas.disableZ()
            }
            if (!isHardwareAccelerated) {
                nativeCanvas.restore()
                nativeCanvas.restore()
            }
        }
    }
}
