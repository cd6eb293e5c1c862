/*
 * Three visibility phases of an animated element: before entry, visible, and after exit.
 */
package unnamed

enum class AnimationVisibilityState { PreEnter, Visible, PostExit }
