/*
 * Renders one entry of a lazy measurements menu. It casts the indexed element of menuItems to
 * MeasurementMainMenuItem and draws a MeasurementRow whose click handler is the listener's
 * onMenuItemClick. That handler reference is kept in the composer and rebuilt only when the
 * listener instance changes. The whole row is skipped when the change flags and the composer allow
 * it.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.garvavia.ui.mainMeasurementsMenuUi.menuList.MeasurementsListViewModel
import kotlin.jvm.internal.Lambda

class MenuListItemContent(
    val menuItems: List<*>,
    val menuListListener: MeasurementsListViewModel
) : Lambda<Unit>(4), (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var flags: Int = changed
        // When the caller did not fill the low two bits of changed, they are set from the scope
        // check: 4 if the scope changed, 2 if not.
        if ((changed and 6) == 0) {
            flags = (if (composer.changed(scope)) 4 else 2) or changed
        }
        // The index bits are filled the same way (32 or 16). The row is skipped only when the
        // masked flags equal exactly 146 and the composer reports skipping.
        if (((if ((changed and 0x30) == 0) flags or (if (composer.changed(index)) 32 else 16) else flags) and 0x93) == 146 &&
            composer.skipping
        ) {
            composer.skipToGroupEnd()
        } else {
            // A list element of any other type fails this cast with a ClassCastException.
            val menuItem = menuItems[index] as MeasurementMainMenuItem
            composer.startReplaceableGroup(144585412)
            composer.startReplaceableGroup(1667233301)
            val listener = menuListListener
            val listenerChanged: Boolean = composer.changedInstance(listener)
            var onMenuItemClick = composer.rememberedValue()
            // The bound reference is rebuilt on first composition, when the slot still holds
            // Composer.Empty, and whenever the listener instance changes. Otherwise the remembered
            // one is reused.
            if (listenerChanged || onMenuItemClick === Composer.Empty) {
                onMenuItemClick = listener::onMenuItemClick
                composer.updateRememberedValue(onMenuItemClick)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            MeasurementRow(menuItem, onMenuItemClick as (MeasurementMainMenuItem) -> Unit, composer, 0)
            composer.endReplaceableGroup()
        }
    }
}
