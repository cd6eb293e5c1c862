/*
 * Holds shared animation defaults: a size value and one spring spec built once.
 */
package unnamed

object AnimationDefaults {
    val defaultSize = 22f
    val defaultSpec = SpringSpecFactory.create(300, 0, EasingCurves.standard, 2)
}
