/*
 * Adapts an IntConverter to Android's SegmentFinder: each of the four boundary queries is answered
 * by one of the converter's apply methods, paired as below.
 */
package unnamed

import android.text.SegmentFinder

class BoundarySegmentFinder(
    @JvmField val boundaries: IntConverter
) : SegmentFinder() {

    override fun nextEndBoundary(i: Int): Int = boundaries.applyFourth(i)

    override fun nextStartBoundary(i: Int): Int = boundaries.applyFirst(i)

    override fun previousEndBoundary(i: Int): Int = boundaries.applySecond(i)

    override fun previousStartBoundary(i: Int): Int = boundaries.applyThird(i)
}
