/*
 * Composable content for a settings section that walks items in order. Each ToggleItem gets a
 * toggle row and each OptionItem an option row, both given enabled and their change callbacks
 * directly. Every other item becomes a SettingsIconItem with its titleRes text, its value text
 * resolved against LocalContext, a checked flag, its icon and tag. Its click callback passes the
 * item to onItemChanged. That callback is remembered in the composer slot and rebuilt only when
 * onItemChanged or the item changes. When (changed and 17) equals 16 and composer.v() is true,
 * composer.A() is called instead.
 */
package unnamed

import android.content.Context
import androidx.compose.ui.platform.LocalContext

class SectionItemsContent(
    private val items: IndexedItemList,
    private val enabled: Boolean,
    private val onItemChanged: (OptionalSpec) -> Unit,
    private val onOptionChanged: (OptionSelection) -> Unit,
) : Function3<SettingsSection, Composer, Int, Unit> {
    override fun invoke(
        settingsSection: SettingsSection,
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 17) != 16 || !composer.v()) {
            for (item in items.items) {
                if (item is ToggleItem) {
                    composer.N(1285609277)
                    UserProfileScreens.ToggleRow(item, enabled, onItemChanged, composer, 0)
                    composer.F()
                } else if (item is OptionItem) {
                    composer.N(1285612612)
                    UserProfileScreens.OptionRow(item, enabled, onOptionChanged, composer, 0)
                    composer.F()
                } else {
                    composer.N(1199391888)
                    val iconRes = item.iconRes
                    val title = StringResources.getString(composer, item.titleRes)
                    val currentValue =
                        item.valueText().resolveText(
                            composer.z(
                                LocalContext,
                            ) as Context,
                        )
                    // isChecked may yield null, and null counts as unchecked.
                    val checked = item.isChecked() == true
                    composer.N(1285628894)
                    val changed2 =
                        composer.M(onItemChanged) or composer.l(item)
                    var changed3 = composer.f()
                    if (changed2 || changed3 === Composer.a.a) {
                        // The lambda captures this item, so each row's click reports its own item.
                        changed3 = { onItemChanged(item) }
                        composer.G(changed3)
                    }
                    val onClick = changed3 as () -> Unit
                    composer.F()
                    SettingsIconItem(
                        title,
                        currentValue,
                        enabled,
                        checked,
                        iconRes,
                        item.tag,
                        onClick,
                        composer,
                        0,
                    )
                    composer.F()
                }
            }
        } else {
            composer.A()
        }
    }
}
