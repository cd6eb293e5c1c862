/*
 * Draws one article cell of a lazily paged list. It marks the presenter as being accessed at the
 * requested index and logs the access when verbose logging is on. It then checks the index against
 * the page store's size, fetches the article and draws it with ArticleItem, or draws nothing when
 * that slot is null.
 */
package unnamed

import android.os.Build
import android.util.Log
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import kotlinx.coroutines.flow.update

class PagingItemContent(
    val lazyPagingItems: LazyPagingItems<Article>,
    val onItemClick: (Article) -> Unit
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // The index bits are filled as 32 when the index changed and 16 when it did not. The cell
        // is skipped only when the masked flags equal 144 and the composer is skipping.
        val flags = if ((changed and 0x30) == 0) changed or (if (composer.changed(index)) 32 else 16) else changed
        if ((flags and 0x91) != 144 || !composer.skipping) {
            val items = lazyPagingItems
            val presenter = items.c
            presenter.j.update { true }
            presenter.h = true
            presenter.i = index
            // Level 2 is Log.VERBOSE, so the access line is written only when the "Paging" tag is
            // loggable at that level.
            if (Build.ID != null && Log.isLoggable("Paging", 2)) {
                Log.v("Paging", "Accessing item index[$index]", null)
            }
            val hintReceiver = presenter.b
            if (hintReceiver != null) {
                hintReceiver.a(presenter.d.e(index))
            }
            val pageStore = presenter.d
            if (index >= 0 && index < pageStore.a()) {
                // The store index is shifted by c. For example, with c = 3, list index 5 maps to
                // 2, and f is called only if 2 is below b_3.
                val storeIndex = index - pageStore.c
                if (storeIndex >= 0 && storeIndex < pageStore.b_3) {
                    pageStore.f(storeIndex)
                }
                presenter.j.update { false }
                // A null slot ends the call without drawing anything.
                val article = (items.d.value as YU0).get(index) as Article? ?: return
                ArticleItem(article, onItemClick, composer, 0)
                return
            }
            // Only an index outside 0 until pageStore.a() reaches here, and j is still true when
            // this throws.
            throw IndexOutOfBoundsException("Index: $index, Size: ${pageStore.a()}")
        }
        composer.skipToGroupEnd()
    }
}
