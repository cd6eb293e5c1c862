/*
 * Declares two Composer-based lookups, one returning an XZ1 and one a Long size.
 */
package unnamed

@l90
interface ItemMetrics {

    @l90
    fun resolve(context: Composer): XZ1

    @l90
    fun sizeOf(context: Composer): Long
}
