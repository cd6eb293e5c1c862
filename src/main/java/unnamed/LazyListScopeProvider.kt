/*
 * Item provider that also exposes list state and pinned item indices.
 */
package unnamed

interface LazyListScopeProvider : LazyItemProvider {
  val listState: androidx.compose.foundation.lazy.layout.b
  val itemProvider: androidx.compose.foundation.lazy.a
  val pinnedItemIndices: List<Int>
}
