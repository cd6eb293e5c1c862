/*
 * Lazy-list item content that looks up the item at the given index and draws it as an ItemRow,
 * enabled unless the item is disabled. The click callback is remembered and rebuilt only when
 * onItemClick changes.
 */
package unnamed

class ItemListItemContent(
    val items: List<*>,
    val onItemClick: Function1<Any?, Any?>,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val itemScope = p1 as LazyItemScope
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        val changed = (p4 as Number).toInt()
        // When the caller left these bits unset, the scope's change state is checked: 4 if it
        // changed, 2 if not.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changed(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skips only when the scope is unchanged (2), the index is unchanged (16), bit 0x80 is set
        // and the lowest bit is clear; for example, dirty 0x92 masks to 146.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // An index outside items throws here.
            val currentItem = items[index] as ListItem
            composer.startReplaceGroup(1908464592)
            val id = currentItem.id
            val enabled = !currentItem.disabled
            composer.startReplaceGroup(1308499083)
            val onItemClick = this.onItemClick
            val clickChanged = composer.changed(onItemClick)
            var callback = composer.rememberedValue()
            if (clickChanged || callback === Composer.Empty) {
                callback = ItemClickCallback(0, onItemClick)
                composer.updateRememberedValue(callback)
            }
            val onClick = callback as Function1<Any?, Any?>
            composer.endReplaceGroup()
            val title = currentItem.title
            ItemRowKt.ItemRow(
                currentItem.leading,
                title,
                enabled,
                currentItem.subtitle,
                currentItem.detail,
                id,
                onClick,
                composer,
                0,
            )
            composer.endReplaceGroup()
        }
        return Unit
    }
}
