/*
 * Snapshot of loaded pages, anchor position, paging config and leading placeholder count; hashCode
 * sums the four field hashes, with a null anchor adding zero.
 */
package unnamed

import androidx.paging.PagingConfig
import androidx.paging.PagingSource

data class PagingState<Key : Any, Value : Any>(
    val pages: List<PagingSource.LoadResult.Page<Key, Value>>,
    val anchorPosition: Int?,
    val config: PagingConfig,
    val leadingPlaceholderCount: Int,
) {
    override fun hashCode(): Int =
        pages.hashCode() + (anchorPosition?.hashCode() ?: 0) + config.hashCode() + leadingPlaceholderCount.hashCode()
}
