/*
 * Single-method functional interface mapping one Float to another Float.
 */
package unnamed

fun interface FloatConverter {
    fun convert(f: Float): Float
}
