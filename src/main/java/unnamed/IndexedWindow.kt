/*
 * Describes a window over lazy layout interval content by its start index and its size.
 */
package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent

@OptIn(ExperimentalFoundationApi::class)
internal class IndexedWindow<T : LazyLayoutIntervalContent.Interval> internal constructor(
    val startIndex: Int,
    val size: Int,
    val content: LazyLayoutIntervalContent.Interval,
) {
    /**
     * Construction throws IllegalArgumentException if startIndex is negative or if size is zero or
     * less.
     */
    init {
        require(startIndex >= 0) { "startIndex should be >= 0, but was $startIndex" }
        require(size > 0) { "size should be >0, but was $size" }
    }
}
