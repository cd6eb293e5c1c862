/*
 * Declares mutable drawing-layer properties such as scale, alpha, translation, rotation, shadow,
 * shape and clip on top of Density. The shadow colors, render effect and compositing strategy have
 * default accessors that return a fixed value and discard writes.
 */
package unnamed

interface GraphicsLayerScope : Density {

  var scaleX: Float

  var scaleY: Float

  var alpha: Float

  var translationX: Float

  var translationY: Float

  var shadowElevation: Float

  var ambientShadowColor: Long
    get() = 0L
    set(value) {}

  var spotShadowColor: Long
    get() = 0L
    set(value) {}

  var rotationX: Float

  var rotationY: Float

  var rotationZ: Float

  var cameraDistance: Float

  var transformOrigin: Long

  var shape: SeriesFactory

  var clip: Boolean

  var renderEffect: LayerRenderEffect?
    get() = null
    set(value) {}

  var compositingStrategy: Int
    get() = 0
    set(value) {}

  // Both 32-bit halves hold the bits of a NaN float, marking an unspecified size.
  val size: Long
    get() = 9205357640488583168L
}
