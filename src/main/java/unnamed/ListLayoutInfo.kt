/*
 * Declares item counts, visible index bounds, scrolling by index and a per-index offset for a list
 * layout.
 */
package unnamed

internal interface ListLayoutInfo {

    val visibleCount: Int

    val totalCount: Int

    fun firstVisibleIndex(): Int

    fun lastVisibleIndex(): Int

    fun scrollTo(index: Int)

    fun offsetOf(index: Int): Float
}
