/*
 * Holds a single float zero, exposed as a static field for Java callers.
 */
package unnamed

object ZeroConstants {

    @JvmField
    val zero = 0f
}
