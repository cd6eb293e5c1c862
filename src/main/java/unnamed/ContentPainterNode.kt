/*
 * Sizes its content to the painter's intrinsic size scaled by contentScale, then paints the
 * painter, aligned, behind that content. Measure and every intrinsic query pass constraints
 * through modifyConstraints, which only raises the minimum width and height toward the scaled
 * painter size. constrainToBounds is shared by layout and drawing, and reads the mutable painter
 * and contentScale on each call. Because shouldAutoInvalidate is false, Compose does not
 * invalidate this node on its own when the modifier element updates it.
 */
package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.times
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import kotlin.math.roundToInt

class ContentPainterNode(
  var painter: Painter,
  var alignment: Alignment,
  var contentScale: ContentScale,
  var alpha: Float,
  var colorFilter: ColorFilter?,
) : Modifier.Node(), LayoutModifierNode, DrawModifierNode {

  override val shouldAutoInvalidate: Boolean
    get() = false

  /**
   * Returns the painter's intrinsic size scaled by contentScale to fit this size, taking any
   * infinite or NaN intrinsic dimension from this size. An empty size gives Size.Zero. An
   * unspecified intrinsic size or a non-finite scale returns this size unchanged. Example:
   * intrinsic 100x50 with Fit into 200x200 gives scale 2, so the result is 200x100.
   */
  fun Size.constrainToBounds(): Size {
    if (isEmpty()) return Size.Zero
    val intrinsics = painter.intrinsicSize
    if (intrinsics == Size.Unspecified) return this
    val w = if (
      intrinsics.width.isInfinite() ||
      intrinsics.width.isNaN()
    ) {
      width
    } else intrinsics.width
    val h = if (
      intrinsics.height.isInfinite() ||
      intrinsics.height.isNaN()
    ) {
      height
    } else intrinsics.height

    val intrinsicSize = Size(w, h)
    val scaleFactor = contentScale.computeScaleFactor(intrinsicSize, this)

    if (scaleFactor.scaleX.isInfinite() ||
      scaleFactor.scaleX.isNaN() ||
      scaleFactor.scaleY.isInfinite() ||
      scaleFactor.scaleY.isNaN()
    ) {
      return this
    }

    return intrinsicSize * scaleFactor
  }

  fun Constraints.modifyConstraints(): Constraints {
    val hasFixedWidth = hasFixedWidth
    val hasFixedHeight = hasFixedHeight
    if (hasFixedWidth && hasFixedHeight) return this

    val isBounded = hasBoundedWidth && hasBoundedHeight

    val intrinsicSize = painter.intrinsicSize
    if (intrinsicSize == Size.Unspecified) {
      // With no painter size, a bounded space is filled by pinning the minimums to the maximums;
      // unbounded constraints pass through.
      return if (isBounded) {
        this.copy(minWidth = maxWidth, minHeight = maxHeight)
      } else this
    }

    val targetWidth: Float; val targetHeight: Float

    // With one fixed dimension in a bounded space, fitting starts from the whole available box.
    if (isBounded && (hasFixedWidth || hasFixedHeight)) {
      targetWidth = maxWidth.toFloat()
      targetHeight = maxHeight.toFloat()
    } else {
      val w = intrinsicSize.width
      val h = intrinsicSize.height

      // Otherwise the intrinsic size is clamped into range, and an unknown dimension falls back to
      // the minimum. Example: width 500 with range 0..300 gives 300.
      targetWidth = if (w.isInfinite() || w.isNaN()) {
        minWidth.toFloat()
      } else w.coerceIn(minWidth.toFloat(), maxWidth.toFloat())

      targetHeight = if (h.isInfinite() || h.isNaN()) {
        minHeight.toFloat()
      } else h.coerceIn(minHeight.toFloat(), maxHeight.toFloat())
    }

    val targetSize = Size(targetWidth, targetHeight)
    val (w, h) = targetSize.constrainToBounds()

    // Only the minimums change, kept within the original range, so the child may still grow up to
    // the original maximums.
    return this.copy(
      minWidth = constrainWidth(w.roundToInt()),
      minHeight = constrainHeight(h.roundToInt()),
    )
  }

  override fun MeasureScope.measure(
    measurable: Measurable,
    constraints: Constraints,
  ): MeasureResult {
    val placeable = measurable.measure(constraints.modifyConstraints())

    return layout(placeable.width, placeable.height) { placeable.placeRelative(0, 0) }
  }

  override fun IntrinsicMeasureScope.minIntrinsicWidth(
    measurable: IntrinsicMeasurable,
    height: Int,
  ): Int {
    // With no painter size the child's own intrinsic applies; otherwise the larger of the child's
    // width and the painter-scaled width wins.
    if (painter.intrinsicSize == Size.Unspecified) return measurable.minIntrinsicWidth(height)

    val constraints = Constraints(maxHeight = height).modifyConstraints()
    // modifyConstraints changes only minimums, so maxHeight is still the given height.
    val newWidth = measurable.minIntrinsicWidth(constraints.maxHeight)
    val intrinsicSize = Size(newWidth.toFloat(), height.toFloat()).constrainToBounds()
    return maxOf(intrinsicSize.width.roundToInt(), newWidth)
  }

  override fun IntrinsicMeasureScope.minIntrinsicHeight(
    measurable: IntrinsicMeasurable,
    width: Int,
  ): Int {
    if (painter.intrinsicSize == Size.Unspecified) return measurable.minIntrinsicHeight(width)

    // Mirrors minIntrinsicWidth with the axes swapped; the max variants below follow the same
    // pattern.
    val constraints = Constraints(maxWidth = width).modifyConstraints()
    val newHeight = measurable.minIntrinsicHeight(constraints.maxWidth)
    val intrinsicSize = Size(width.toFloat(), newHeight.toFloat()).constrainToBounds()
    return maxOf(intrinsicSize.height.roundToInt(), newHeight)
  }

  override fun IntrinsicMeasureScope.maxIntrinsicHeight(
    measurable: IntrinsicMeasurable,
    width: Int,
  ): Int {
    if (painter.intrinsicSize == Size.Unspecified) return measurable.maxIntrinsicHeight(width)

    val constraints = Constraints(maxWidth = width).modifyConstraints()
    val newHeight = measurable.maxIntrinsicHeight(constraints.maxWidth)
    val intrinsicSize = Size(width.toFloat(), newHeight.toFloat()).constrainToBounds()
    return maxOf(intrinsicSize.height.roundToInt(), newHeight)
  }

  override fun IntrinsicMeasureScope.maxIntrinsicWidth(
    measurable: IntrinsicMeasurable,
    height: Int,
  ): Int {
    if (painter.intrinsicSize == Size.Unspecified) return measurable.maxIntrinsicWidth(height)

    val constraints = Constraints(maxHeight = height).modifyConstraints()
    val newWidth = measurable.maxIntrinsicWidth(constraints.maxHeight)
    val intrinsicSize = Size(newWidth.toFloat(), height.toFloat()).constrainToBounds()
    return maxOf(intrinsicSize.width.roundToInt(), newWidth)
  }

  override fun ContentDrawScope.draw() {
    // The scaled painter size is aligned within the full draw area. Example: 200x100 centred in
    // 200x200 gives offset (0, 50).
    val srcSize = size.constrainToBounds()

    val alignedPosition = alignment.align(
      size = IntSize(srcSize.width.roundToInt(), srcSize.height.roundToInt()),
      space = IntSize(size.width.roundToInt(), size.height.roundToInt()),
      layoutDirection = layoutDirection
    )

    val dx = alignedPosition.x.toFloat()
    val dy = alignedPosition.y.toFloat()

    // The translation is undone before drawContent, so the content draws at the original origin,
    // on top of the painter.
    drawContext.transform.translate(dx, dy)
    with(painter) {
      draw(srcSize, alpha, colorFilter)
    }
    drawContext.transform.translate(-dx, -dy)
    drawContent()
  }
}
