/*
 * Hands out composable content for lazy layout items and keeps one CachedItemContent per key in
 * lambdasCache. The same lambda comes back while an item keeps its index and content type. Each
 * lambda reads the current item provider when it runs. It wraps the item in the saveable state
 * holder under the item's key, so saved state follows the key rather than the position.
 */
package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.SaveableStateHolder

/** Creates the composable content of lazy layout items and caches it by key. */
@OptIn(ExperimentalFoundationApi::class)
class LazyItemContentFactory(
    val saveableStateHolder: SaveableStateHolder,
    val itemProvider: () -> LazyLayoutItemProvider
) {
    private val lambdasCache = LinkedHashMap<Any, CachedItemContent>()

    /** Returns the cached content for [key] while its index and content type are unchanged, else new content. */
    fun getContent(key: Any, index: Int, contentType: Any?): @Composable () -> Unit {
        val cached = lambdasCache[key]
        // A changed index or content type replaces the entry. For example, key "a" moving from
        // index 3 to index 5 gets a new lambda.
        return if (cached != null && cached.index == index && cached.contentType == contentType) {
            cached.content
        } else {
            val newContent = CachedItemContent(index, key, contentType)
            lambdasCache[key] = newContent
            newContent.content
        }
    }

    fun getContentType(key: Any?): Any? {
        if (key == null) {
            return null
        }
        val cached = lambdasCache[key]
        return if (cached != null) {
            cached.contentType
        } else {
            val provider = itemProvider()
            val index = provider.getIndex(key)
            // A result of -1 from getIndex means the provider does not know the key, so the
            // content type is null.
            if (index != -1) provider.getContentType(index) else null
        }
    }

    inner class CachedItemContent(initialIndex: Int, val key: Any, val contentType: Any?) {
        var index: Int = initialIndex

        private var cachedContent: (@Composable () -> Unit)? = null

        /** Created on first access and reused afterwards. */
        val content: @Composable () -> Unit
            get() = cachedContent ?: createContentLambda().also { cachedContent = it }

        private fun createContentLambda(): @Composable () -> Unit = {
            val provider = itemProvider()
            saveableStateHolder.SaveableStateProvider(key) {
                provider.Item(index, key)
            }
        }
    }
}
