/*
 * Item-content lambda for a lazy list, with a mode picking the row type. Mode 0 draws each item as
 * an ArticleCard with a 150f size modifier. Any other mode draws a ListEntryRow with 16f padding.
 * Both branches compute change flags for the item scope and the index. They skip when skipping is
 * allowed and the masked flags equal 146. Otherwise they look up the item by index and pass
 * itemContent to the row.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class LazyItemContent(
    @JvmField val items: List<Any?>,
    @JvmField val itemContent: Function1<Any?, Unit>,
    @JvmField val mode: Int,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (mode) {
            0 -> {
                val itemScope = p1 as ItemScope?
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // Bits 6 of changed hold the scope verdict. When they are clear, the composer
                // decides: 4 for changed, 2 for unchanged.
                val dirty = if ((changed and 6) == 0) (if (composer.changed(itemScope)) 4 else 2) or changed else changed
                // Bits 0x30 hold the index verdict: 32 for changed, 16 for the same index. With
                // changed 0 and both unchanged, dirty becomes 2 or 16 = 18.
                val dirtyWithIndex =
                    if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty
                // Skips the item when scope and index are unchanged
                if ((dirtyWithIndex and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Throws if the index is outside items or the element is not an Article.
                    val article = items.get(index) as Article
                    // Each mode uses its own group key, so slots from one row type are not matched
                    // to the other.
                    composer.startReplaceGroup(550972702)
                    ArticleCard.Content(androidx.compose.foundation.layout.h.q(Modifier, 150f), article, itemContent, composer, 6)
                    composer.endReplaceGroup()
                }
                return Unit
            }

            else -> {
                val itemScope = p1 as ItemScope?
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                val dirty = if ((changed and 6) == 0) (if (composer.changed(itemScope)) 4 else 2) or changed else changed
                val dirtyWithIndex =
                    if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty
                // Skips the item when scope and index are unchanged
                if ((dirtyWithIndex and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Throws if the index is outside items or the element is not a ListEntry.
                    val entry = items.get(index) as ListEntry
                    composer.startReplaceGroup(852391141)
                    ListEntryRow.Content(
                        androidx.compose.foundation.layout.f.h(Modifier, 16f, 0.0f, 2),
                        entry,
                        itemContent,
                        composer,
                        6
                    )
                    composer.endReplaceGroup()
                }
                return Unit
            }
        }
    }
}
