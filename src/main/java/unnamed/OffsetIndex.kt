/*
 * Maps each item's id to a VG0 record holding its list position, running start offset and size,
 * and lets updateSize change one size while shifting the offsets that follow it.
 */
package unnamed

import androidx.collection.MutableIntObjectMap

class OffsetIndex(val items: ArrayList<BW0>, val startIndex: Int) {

    val tracked = ArrayList<Any>()

    var totalLength: Int = 0

    /**
     * Starts form a running sum, so sizes 3, 2, 4 give starts 0, 3, 5, and a repeated id keeps
     * only the last item's record.
     */
    val offsetMap: MutableIntObjectMap<VG0> = MutableIntObjectMap<VG0>().apply {
        var start = 0
        items.forEachIndexed { index, item ->
            set(item.c, VG0(index, start, item.d))
            start += item.d
        }
    }

    init {
        require(startIndex >= 0) { "Invalid start index" }
    }

    private val lazyIndex = lazy {
        ReferenceCart<GridLayoutAdapter>(this)
    }

    val index: ReferenceCart<GridLayoutAdapter> by lazyIndex

    /**
     * Returns false for an unknown id. With starts 0, 3, 5, growing the middle size from 2 to 5
     * moves the last start from 5 to 8, and any shift that would go below zero is skipped.
     */
    fun updateSize(id: Int, size: Int): Boolean {
        val entry = offsetMap[id] ?: return false
        val start = entry.b
        val oldSize = entry.c
        val deltaSize = size - oldSize
        entry.c = size
        if (deltaSize != 0) {
            offsetMap.forEachValue {
                if (it.b >= start && it != entry) {
                    val newStart = it.b + deltaSize
                    if (newStart >= 0) {
                        it.b = newStart
                    }
                }
            }
        }
        return true
    }
}
