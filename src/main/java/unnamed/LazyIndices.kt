/*
 * First resolves each tracked key to its current index with findIndexByKey, then appends a
 * contiguous range of indices. The range spans from the smallest interval start to the largest
 * interval end in headerIndices, clipped to the item count.
 */
package unnamed

/**
 * Collects the still valid indices of the pinned items in [keyToIndexMap] that lie outside the
 * range covered by [headerIndices], followed by every index of that range.
 */
fun lookupIndices(
    itemProvider: ItemProvider,
    keyToIndexMap: NearestRangeState,
    headerIndices: IntervalSet
): List<Int> {
  // Returns early only when there are no intervals and no tracked items.
  if (!headerIndices.intervals.isNotEmpty() && keyToIndexMap.items.isEmpty()) {
    return emptyList()
  }

  val result = mutableListOf<Int>()

  val intervals = headerIndices.intervals
  val pinnedIndices =
      if (intervals.isNotEmpty()) {
        if (intervals.isEmpty()) {
          throw NoSuchElementException("MutableVector is empty.")
        }
        var start = (intervals.content[0] as IntervalSet.Interval).start
        for (i in 0 until intervals.size) {
          val intervalStart = (intervals.content[i] as IntervalSet.Interval).start
          if (intervalStart < start) {
            start = intervalStart
          }
        }
        require(start >= 0) { "negative minIndex" }
        if (intervals.isEmpty()) {
          throw NoSuchElementException("MutableVector is empty.")
        }
        var end = (intervals.content[0] as IntervalSet.Interval).end
        for (i in 0 until intervals.size) {
          val intervalEnd = (intervals.content[i] as IntervalSet.Interval).end
          if (intervalEnd > end) {
            end = intervalEnd
          }
        }
        // For example, intervals 2..5 and 8..10 with 9 items give 2..8. If end is clipped below
        // start, the range is empty.
        IntRange(start, minOf(end, itemProvider.getCount() - 1))
      } else {
        IntRange.EMPTY
      }

  val size = keyToIndexMap.items.size
  for (i in 0 until size) {
    val item = keyToIndexMap[i]
    val itemIndex = findIndexByKey(item.index, itemProvider, item.key)
    // Drops indices inside the range, because the range is added in full afterwards, and drops
    // indices outside 0 until count. For example, index 12 with 9 items is dropped.
    if (itemIndex !in pinnedIndices && itemIndex in 0 until itemProvider.getCount()) {
      result.add(itemIndex)
    }
  }

  for (index in pinnedIndices) {
    result.add(index)
  }

  return result
}
