/*
 * Holds a computed composition local for easing and the LeanbackEasing instance.
 */
package unnamed

object LeanbackAnimations {
    val defaultSpec = ComputedCompositionLocal<EasingBase>()
    val leanbackEasing = LeanbackEasing
}
