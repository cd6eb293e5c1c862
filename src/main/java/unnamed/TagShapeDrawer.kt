/*
 * Builds a triangular arrow path for a tooltip bubble that points at an anchor, and hands it to
 * the draw scope through onDraw together with the anchor coordinates and startOffset. Arrow size
 * comes from anchorOffset, screen width from the configuration and bubble size from the scope's
 * cached size. The arrow's x position is adjusted so it stays under the anchor when the bubble
 * would cross a screen edge. Without coordinates the path stays empty.
 */
package unnamed

import android.content.res.Configuration
import kotlin.jvm.internal.Lambda

class TagShapeDrawer(
    val density: Density,
    val configuration: Configuration,
    val startOffset: Long,
    val anchorOffset: Long
) : Lambda<Any?>(2), Function2<DensityScopeImpl, LayoutCoordinates2?, Any?> {
    override fun invoke(zz: DensityScopeImpl, y: LayoutCoordinates2?): Any? {
        val shapeType = TooltipStyle.Rich
        val path = PathBuilderFactory.create()
        if (y != null) {
            // The first and second parts of anchorOffset give the arrow height and width; every dp
            // value is rounded to whole pixels.
            val arrowHeight = density.roundToPx(DpPair.first(anchorOffset))
            val arrowWidth = density.roundToPx(DpPair.second(anchorOffset))
            val screenWidth = density.roundToPx(configuration.screenWidthDp.toFloat())
            val spacing = density.roundToPx(TooltipDefaults.spacing)
            val bounds = LayoutGeometry.boundsOf(y)
            val right = bounds.right
            val left = bounds.left
            val centerX = (right + left) / 2f
            val anchorWidth = right - left
            val bubbleWidth = Size2.width(zz.cacheParams.size())
            // Starts as the bubble height, so by default the arrow base lies on the bubble's
            // bottom edge.
            var arrowY = Size2.height(zz.cacheParams.size())
            // Without room above the anchor the shape sits below it and the arrow points up
            val placedBelow = bounds.top - arrowY - spacing < 0.0f
            if (placedBelow) {
                arrowY = 0.0f
            }
            val arrowOffset: Long
            // Plain centers the bubble on the anchor with its left edge clamped at 0, or
            // right-aligns it to the screen when it would overflow; x is the anchor center
            // measured from that bubble's left edge.
            if (shapeType == TooltipStyle.Plain) {
                val screenRight = screenWidth.toFloat()
                arrowOffset = if (bubbleWidth / 2f + centerX > screenRight) {
                    Geometry.offset(bubbleWidth - (screenRight - centerX), arrowY)
                } else {
                    Geometry.offset(
                        centerX - Math.max(left - (Size2.width(zz.cacheParams.size()) / 2f - anchorWidth / 2f), 0.0f),
                        arrowY
                    )
                }
            } else {
                // Rich left-aligns the bubble with the anchor, so x is the anchor center measured
                // from the anchor's left: left 20, right 80 gives 30.
                var offset = Geometry.offset(centerX - left, arrowY)
                val screenRight = screenWidth.toFloat()
                // On overflow the bubble is right-aligned with the anchor instead: left 150, right
                // 250, width 300 gives bubbleLeft -50 and x 250.
                if (left + bubbleWidth > screenRight) {
                    val bubbleLeft = right - bubbleWidth
                    offset = Geometry.offset(centerX - bubbleLeft, arrowY)
                    // If the bubble then crosses the left edge, it is pinned left, pinned right or
                    // centered on the anchor. With left 150, right 250, width 300 and screen 360:
                    // 150 - 150 + 50 = 50 > 0 and 250 + 150 - 50 = 350 < 360, so x is 150.
                    if (bubbleLeft < 0.0f) {
                        val halfBubble = bubbleWidth / 2f
                        val halfAnchor = anchorWidth / 2f
                        offset = if (left - halfBubble + halfAnchor <= 0.0f) {
                            Geometry.offset(centerX, arrowY)
                        } else if (right + halfBubble - halfAnchor >= screenRight) {
                            Geometry.offset(bubbleWidth - (screenRight - centerX), arrowY)
                        } else {
                            Geometry.offset(halfBubble, arrowY)
                        }
                    }
                }
                arrowOffset = offset
            }
            // Below the anchor the apex sits arrowHeight above the base on the bubble's top.
            // halfWidth uses integer division, so a width of 15 gives 7.
            if (placedBelow) {
                path.moveTo(Offset3.x(arrowOffset), Offset3.y(arrowOffset))
                val halfWidth = (arrowWidth / 2).toFloat()
                path.lineTo(Offset3.x(arrowOffset) + halfWidth, Offset3.y(arrowOffset))
                path.lineTo(Offset3.x(arrowOffset), Offset3.y(arrowOffset) - arrowHeight)
                path.lineTo(Offset3.x(arrowOffset) - halfWidth, Offset3.y(arrowOffset))
                path.close()
            } else {
                // Above the anchor the apex sits arrowHeight below the base on the bubble's
                // bottom.
                path.moveTo(Offset3.x(arrowOffset), Offset3.y(arrowOffset))
                val halfWidth = (arrowWidth / 2).toFloat()
                path.lineTo(Offset3.x(arrowOffset) + halfWidth, Offset3.y(arrowOffset))
                path.lineTo(Offset3.x(arrowOffset), Offset3.y(arrowOffset) + arrowHeight)
                path.lineTo(Offset3.x(arrowOffset) - halfWidth, Offset3.y(arrowOffset))
                path.close()
            }
        }
        // Reached even when coordinates are null, and then passes an empty path.
        return zz.onDraw(ArrowDrawAction(y, path, startOffset))
    }

}
