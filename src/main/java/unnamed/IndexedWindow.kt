package unnamed

/**
 * Construction throws IllegalArgumentException for a negative startIndex or a size below 1.
 */
internal class IndexedWindow<T : ListScopeBase.Entry> internal constructor(
    val startIndex: Int,
    val size: Int,
    val content: ListScopeBase.Entry,
) {
    init {
        require(startIndex >= 0) { "startIndex should be >= 0, but was $startIndex" }
        require(size > 0) { "size should be >0, but was $size" }
    }
}
