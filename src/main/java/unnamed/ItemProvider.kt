/*
 * Indexed item source whose defaults key items by position, report a failed key lookup as -1 and
 * give no content type.
 */
package unnamed

import androidx.compose.runtime.Composer

interface ItemProvider {
    val count: Int
    fun keyOf(index: Int): Any {
        return DefaultLazyKey(index)
    }
    fun indexOf(key: Any?): Int {
        return -1
    }
    fun contentTypeOf(index: Int): Any? {
        return null
    }
    fun bindItem(
        index: Int,
        key: Any?,
        composer: Composer,
        changed: Int
    )
}
