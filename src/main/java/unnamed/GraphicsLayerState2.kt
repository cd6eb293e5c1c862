/*
 * Mutable layer transform values, starting at unit scale, no translation, rotation or elevation,
 * zero alpha, camera distance 8 and a centered origin.
 */
package unnamed

internal class GraphicsLayerState2 {
    var scaleX: Float = 1f
    var scaleY: Float = 1f
    var translationX: Float = 0f
    var translationY: Float = 0f
    var shadowElevation: Float = 0f
    var rotationZ: Float = 0f
    var alpha: Float = 0f
    var cameraDistance: Float = 8f
    var transformOrigin: Long = TransformOrigins.Center.packedValue
}
