/*
 * Holds a single cubic-Bézier easing curve, decelerateEasing, created once when the object is
 * first used.
 */
package unnamed

import androidx.compose.animation.core.CubicBezierEasing

object MotionEasing {
    @JvmField
    val decelerateEasing: CubicBezierEasing

    init {
        CubicBezierEasing(0.2f, 0.0f, 0.0f, 1.0f)
        CubicBezierEasing(0.3f, 0.0f, 0.8f, 0.15f)
        // Control points (0.05, 0.7) and (0.1, 1.0) make progress rise steeply at the start and
        // level off slowly toward the end.
        decelerateEasing = CubicBezierEasing(0.05f, 0.7f, 0.1f, 1.0f)
        CubicBezierEasing(0.4f, 0.0f, 0.2f, 1.0f)
        CubicBezierEasing(0.4f, 0.0f, 1.0f, 1.0f)
        CubicBezierEasing(0.0f, 0.0f, 0.2f, 1.0f)
        CubicBezierEasing(0.0f, 0.0f, 1.0f, 1.0f)
        CubicBezierEasing(0.2f, 0.0f, 0.0f, 1.0f)
        CubicBezierEasing(0.3f, 0.0f, 1.0f, 1.0f)
        CubicBezierEasing(0.0f, 0.0f, 0.0f, 1.0f)
    }
}
