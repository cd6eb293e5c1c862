/*
 * Emits one list row for the item at the given index. The row is a PaddedField that shows the
 * item's drawable and filter title, and its click handler is kept in a composer slot, so the same
 * ListItemClickAction is reused across calls until it is replaced.
 */
package unnamed

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ListItemComposable(
    val items: List<RecipeFilterUi>,
    val onItemClick: Function1<*, *>,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun k(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        val scope = o as TZ0
        val index = (o1 as Number).toInt()
        val composer = o2 as Composer
        val flags = (o3 as Number).toInt()
        var modifiedFlags = flags
        // composer.M(scope) is recorded as 4 or 2 and composer.i(index) as 32 or 16. Each is added
        // only while its bits are still clear in flags.
        if (flags and 6 == 0) {
            modifiedFlags = (if (composer.M(scope)) 4 else 2) or flags
        }
        if (flags and 0x30 == 0) {
            modifiedFlags = modifiedFlags or (if (composer.i(index)) 32 else 16)
        }
        // 146 is 128 + 16 + 2, so flags 128 with both checks false become 146 and can take the
        // skip path.
        if (modifiedFlags and 0x93 == 146 && composer.v()) {
            composer.A()
        } else {
            // An index outside items throws IndexOutOfBoundsException, because items[index] is
            // read before anything is emitted.
            val item = items[index]
            composer.N(532383245)
            val modifier = androidx.compose.foundation.layout.h.g(Modifier.a.a, 52f, 0.0f, 2)
            val drawable = item.drawable
            val filterTitle = item.filterTitle
            composer.N(1125561189)
            val onClick = onItemClick
            val onItemClickAction = composer.M(onClick) or composer.M(item)
            var rememberedClickAction = composer.f()
            // A new ListItemClickAction is stored when onClick or item changed, or when the slot
            // holds Composer.a.a.
            if (onItemClickAction || rememberedClickAction === Composer.a.a) {
                rememberedClickAction = ListItemClickAction(onClick, item)
                composer.G(rememberedClickAction)
            }
            val clickHandler = rememberedClickAction as Function0<*>
            composer.F()
            PaddedField(modifier, drawable, filterTitle, true, null, true, clickHandler, composer, 199686, 16)
            composer.F()
        }
        return zx2.a
    }
}
