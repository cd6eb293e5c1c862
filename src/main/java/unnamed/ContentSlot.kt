/*
 * Wraps SlotItemContent in AppTheme(false) and forwards all five parameters unchanged.
 */
package unnamed

import androidx.compose.runtime.Composable

@Composable
fun ContentSlot(
    primaryNumber: Int,
    secondaryNumber: Int,
    tertiaryNumber: Int,
    label: String,
    item: SlotItem,
) {
    AppTheme(false) {
        SlotItemContent(primaryNumber, secondaryNumber, tertiaryNumber, label, item)
    }
}
