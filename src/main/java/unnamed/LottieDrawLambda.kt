/*
 * Draws an animation composition into a draw scope. It scales the composition with contentScale,
 * places it with alignment and builds the matrix used for drawing. When the drawable holds a
 * different composition, it swaps the new one in, rebuilds the root layer, resets the animator's
 * frame range and runs pending tasks. Each call then forces clipping on, applies the current
 * progress and bounds, and draws through either an offscreen layer or the composition layer
 * directly.
 */
package unnamed

import android.graphics.Matrix
import android.widget.ImageView
import java.util.Collections
import kotlin.jvm.internal.Lambda

class LottieDrawLambda(
  val composition: AnimationComposition,
  val contentScale: ContentScaling,
  val alignment: LayoutAlignment,
  val scaleMatrix: Matrix,
  val drawable: CompositionDrawable,
  val renderSetting: RenderSetting,
  val progress: () -> Float,
  val dynamicPropertiesState: MutableValueState<DynamicProperties?>,
) : Lambda<Any>(1), (DrawScopeHandle) -> Any {
  override fun invoke(drawScope: DrawScopeHandle): Any {
    val canvasHandle = drawScope.getDrawContext().getCanvas()
    val composition = this.composition
    val sourceSize = SizeFactory.size(composition.bounds.width().toFloat(), composition.bounds.height().toFloat())
    val parentSize = IntSizeFactory.of(
      Rounding.roundToInt(SizeValues.width(drawScope.getSize())),
      Rounding.roundToInt(SizeValues.height(drawScope.getSize()))
    )
    val drawSize = drawScope.getSize()
    // The source size is the composition's bounds, so sizeToRender is those bounds times the
    // scale, truncated. For example, 100x50 at scale 2 gives 200x100.
    val scale = contentScale.computeScaleFactor(sourceSize, drawSize)
    val sourceWidth = SizeValues.width(sourceSize)
    val scaledWidth = (ScaleValues.scaleX(scale) * sourceWidth).toInt()
    val sourceHeight = SizeValues.height(sourceSize)
    val sizeToRender = IntSizeFactory.of(scaledWidth, (ScaleValues.scaleY(scale) * sourceHeight).toInt())
    val layoutDirection = drawScope.getLayoutDirection()
    val offset = alignment.align(sizeToRender, parentSize, layoutDirection)
    val matrix = scaleMatrix
    // The same Matrix is reused on every draw, so it is reset first. preTranslate then preScale
    // scales a point first and shifts it second: with scale 2 and offset (50, 0), the point (10,
    // 10) maps to (70, 20).
    matrix.reset()
    // The offset packs x in the high and y in the low 32 bits
    matrix.preTranslate((offset shr 32).toInt().toFloat(), (offset and 0xffffffffL).toInt().toFloat())
    matrix.preScale(ScaleValues.scaleX(scale), ScaleValues.scaleY(scale))
    val drawable = this.drawable
    drawable.renderMode = renderSetting
    drawable.computeRenderMode()
    // This is an identity check, so the swap below runs only when a different composition object
    // arrives.
    if (drawable.composition !== composition) {
      drawable.isDirty = true
      val animator = drawable.animator
      if (animator.running) {
        animator.cancel()
        if (!drawable.isVisible) {
          drawable.onVisibleAction = CompositionDrawable.OnVisibleAction.NONE
        }
      }
      drawable.composition = null
      drawable.compositionLayer = null
      drawable.assetManager = null
      animator.composition = null
      animator.minFrame = -2.1474836E9f
      animator.maxFrame = 2.1474836E9f
      drawable.invalidateSelf()
      drawable.composition = composition
      val current = drawable.composition
      if (current != null) {
        LayerParser.names
        val bounds = current.bounds
        val shapes = Collections.emptyList<ShapeItem>()
        val layerType = AnimationLayer.LayerType.PRE_COMP
        val masks = Collections.emptyList<MaskSpec>()
        val transform = TransformSpec()
        val width = bounds.width()
        val height = bounds.height()
        val keyframes = Collections.emptyList<Keyframe<Float>>()
        val matteType = AnimationLayer.MatteType.NONE
        // The root layer is a pre-comp named __container, sized to the composition bounds, that
        // holds the composition's layers through CompositeLayer.
        val layer = AnimationLayer(
          shapes, current, "__container", -1L, layerType, -1L, null, masks, transform, 0, 0, 0, 0.0f, 0.0f, width,
          height, null, null, keyframes, matteType, null, false, null, null
        )
        val layers = current.layers
        val compositionLayer = CompositeLayer(drawable, layer, layers, current)
        drawable.compositionLayer = compositionLayer
        compositionLayer.clipToBounds = drawable.clipToBounds
      }
      val firstComposition = if (animator.composition == null) 1 else 0
      animator.composition = composition
      if (firstComposition != 0) {
        // The frame range is the overlap of the limits reset above with the composition's start
        // and end frames.
        animator.setMinAndMaxFrames(
          Math.max(animator.minFrame, composition.startFrame),
          Math.min(animator.maxFrame, composition.endFrame)
        )
      } else {
        animator.setMinAndMaxFrames(composition.startFrame.toInt().toFloat(), composition.endFrame.toInt().toFloat())
      }
      // The current frame is zeroed, then set back as a whole number, and progress is synced to
      // the animator's fraction.
      val frame = animator.currentFrame
      animator.currentFrame = 0.0f
      animator.setFrame(frame.toInt().toFloat())
      animator.notifyUpdate()
      drawable.setProgress(animator.animatedFraction)
      val pendingTasks = drawable.pendingTasks
      // Iterating a copy lets a task touch pendingTasks without disturbing the loop; the list is
      // cleared afterwards.
      val iterator = ArrayList<Any?>(pendingTasks).iterator()
      while (iterator.hasNext()) {
        val task = iterator.next() as CompositionDrawable.PendingTask?
        task?.run()
        iterator.remove()
      }
      pendingTasks.clear()
      drawable.computeRenderMode()
      val callback = drawable.callback
      // Setting null first makes the ImageView take the same drawable again instead of ignoring an
      // unchanged one.
      if (callback is ImageView) {
        callback.setImageDrawable(null)
        callback.setImageDrawable(drawable)
      }
    }
    val dynamicPropertiesState = this.dynamicPropertiesState
    if (dynamicPropertiesState.getValue() != null) {
      if (dynamicPropertiesState.getValue() == null) {
        throw NullPointerException()
      }
      dynamicPropertiesState.setValue(null)
    }
    // Clipping is forced on and pushed to the layer, and the drawable is invalidated only when the
    // value actually changes.
    if (true != drawable.clipToBounds) {
      drawable.clipToBounds = true
      val layer = drawable.compositionLayer
      if (layer != null) {
        layer.clipToBounds = true
      }
      drawable.invalidateSelf()
    }
    // progress is read on every draw, after any swap, so it replaces the animator fraction applied
    // above.
    drawable.setProgress(progress())
    drawable.setBounds(0, 0, composition.bounds.width(), composition.bounds.height())
    val canvas = NativeCanvas.of(canvasHandle)
    val compositionLayer = drawable.compositionLayer
    val currentComposition = drawable.composition
    // Nothing is drawn until both the layer and the composition exist, and isDirty is cleared only
    // after a draw.
    if (compositionLayer != null && currentComposition != null) {
      if (drawable.renderInOffscreen) {
        canvas.save()
        canvas.concat(matrix)
        drawable.drawWithLayer(canvas, compositionLayer)
        canvas.restore()
      } else {
        compositionLayer.draw(canvas, matrix, drawable.drawAlpha)
      }
      drawable.isDirty = false
    }
    return Unit
  }
}
