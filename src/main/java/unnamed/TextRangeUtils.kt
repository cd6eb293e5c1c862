package unnamed

object TextRangeUtils {

    val EMPTY = ze(6, "", null)

    /**
     * Slices the ranges in [list] to [start, end) while preserving the order of input. The
     * offsets of the result are relative to [start].
     *
     * @param list The ranges to slice, or null.
     * @param start The start offset of the requested range, inclusive.
     * @param end The end offset of the requested range, exclusive.
     *
     * @return the sliced ranges, or null if there are none.
     */
    fun <T> sliceList(
        list: List<ze.b<T>>?,
        start: Int,
        end: Int
    ): ArrayList<ze.b<T>>? {
        // Checked before the null test, so start > end throws IllegalArgumentException even for a
        // null list.
        require(start <= end) { "start ($start) should be less than or equal to end ($end)" }
        if (list == null) {
            return null
        }

        // Ranges that overlap with the input range.
        val overlappedRanges = ArrayList<ze.b<T>>(list.size)
        for (i in 0 until list.size) {
            val range = list[i]
            if (rangesOverlap(start, end, range.b, range.c)) {
                overlappedRanges.add(range)
            }
        }

        // convert to relative positions.
        val slicedRanges = ArrayList<ze.b<T>>(overlappedRanges.size)
        for (i in 0 until overlappedRanges.size) {
            val range = overlappedRanges[i]
            slicedRanges.add(
                ze.b(
                    range.a,
                    kotlin.math.max(start, range.b) - start,
                    kotlin.math.min(end, range.c) - start,
                    range.d,
                )
            )
        }

        // No overlap gives null, never an empty list.
        return if (slicedRanges.isNotEmpty()) slicedRanges else null
    }

    fun sliceAnnotatedText(
        annotatedString: ze, start: Int, end: Int
    ): List<ze.b<hg2>>? {
        // fast route
        if (start == end) return null
        val ranges = annotatedString.d ?: return null
        // The stored list itself is returned when the request covers the whole text.
        if (start == 0 && end >= annotatedString.a.length) return ranges

        val overlappedRanges = mutableListOf<ze.b<hg2>>()
        ranges.forEach {
            if (rangesOverlap(start, end, it.b, it.c)) {
                overlappedRanges.add(it)
            }
        }

        // convert to relative positions.
        val slicedRanges = mutableListOf<ze.b<hg2>>()
        overlappedRanges.forEach {
            val itemStart = it.b.coerceIn(start, end) - start
            val itemEnd = it.c.coerceIn(start, end) - start
            slicedRanges.add(
                ze.b(it.a, itemStart, itemEnd, it.d)
            )
        }
        // Unlike sliceList, this can be an empty list.
        return slicedRanges
    }

    /** Returns true if [start1, end1) and [start2, end2) overlap or one of them contains the other. */
    fun rangesOverlap(start1: Int, end1: Int, start2: Int, end2: Int): Boolean {
        // An empty range counts at the start of another but not at its end: [2, 2) overlaps [2,
        // 5), [5, 5) does not. Two equal empty ranges overlap.
        return kotlin.math.max(start1, start2) < kotlin.math.min(end1, end2) ||
                start1 <= start2 && end2 <= end1 && (end1 != end2 || (start2 == end2) == (start1 == end1)) ||
                start2 <= start1 && end1 <= end2 && (end2 != end1 || (start1 == end1) == (start2 == end2))
    }
}
