/*
 * A Spec with a timeout in milliseconds and float scale and alpha.
 */
package unnamed

interface SizeSpec : Spec {
    val timeoutMillis: Long
    val scale : Float
    val alpha : Float
}
