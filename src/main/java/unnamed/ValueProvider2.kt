/*
 * Exposes a min/max range and start/end measurements that depend on layout direction.
 */
package unnamed

interface ValueProvider2 {
    val min: Float
    fun measureStart(
        direction: LayoutDirection
    ): Float

    fun measureEnd(
        direction: LayoutDirection
    ): Float

    val max: Float
}
