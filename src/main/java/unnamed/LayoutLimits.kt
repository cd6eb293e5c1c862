/*
 * Holds distance constants and checks whether an index falls between the first visible index and
 * the total count, both inclusive.
 */
package unnamed

object LayoutLimits {
    val minDistance = 50f

    @Suppress("MagicNumber")
    val mediumDistance = 1500f

    @Suppress("MagicNumber")
    val maxDistance = 2500f

    fun isWithinRange(layoutInfo: ListLayoutInfo, index: Int): Boolean {
        val firstVisibleIndex = layoutInfo.firstVisibleIndex()
        return index <= layoutInfo.totalCount() && firstVisibleIndex <= index
    }
}
