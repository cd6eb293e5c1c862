/*
 * Yields the keys of a LongSparseArray in index order.
 */
package unnamed

import android.util.LongSparseArray

class LongSparseArrayKeyIterator(val array: LongSparseArray<Any>) : LongIterator() {

    var index = 0

    override fun hasNext(): Boolean = index < array.size()

    override fun nextLong(): Long {
        return array.keyAt(index++)
    }
}
