/*
 * Abstract base exposing three integer dimensions, width, height and depth.
 */
package unnamed

abstract class SizeProvider {

    abstract val width: Int
    abstract val height: Int
    abstract val depth: Int
}
