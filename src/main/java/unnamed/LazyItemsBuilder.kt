/*
 * Collects lazy list item entries by running the content block against itself. Both schedule and
 * scheduleAt wrap a composable in a LazyItemEntry and insert it into items.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

private class LazyItemsBuilder(content: ActionScheduler.() -> Unit) :
  ListScopeBase<LazyItemEntry>(),
  ActionScheduler {
  val itemScope = ItemScope(this)
  override val items = ItemList<LazyItemEntry>()
  var hasPendingItems = false

  /**
   * The content block runs during init, after items and itemScope have already been initialised
   * above it.
   */
  init {
    content(this)
  }

  override fun schedule(span: (SpanScope) -> ItemSpan, itemContent: ComposableLambda) {
    // The entry has a null key, a span that ignores the index, and a content type of null.
    val lazyItemEntry =
      LazyItemEntry(
        null,
        { scope: SpanScope, _: Int -> span(scope) },
        { _: Int -> null },
        composableLambdaInstance(-34608120, true) { scope: Any?, _: Int, composer: Composer, changed: Int ->
          itemContent.invoke(scope, composer, changed)
        },
      )
    // Entries from schedule go in at position 1 and set hasPendingItems; scheduleAt leaves that
    // flag unchanged.
    items.add(1, lazyItemEntry)
    hasPendingItems = true
  }

  override fun scheduleAt(
    index: Int,
    contentType: (Int) -> Any?,
    itemContent: ComposableLambda,
  ) {
    items.add(
      index,
      LazyItemEntry(
        null,
        LongKeyFunction,
        contentType,
        itemContent,
      ),
    )
  }
}
