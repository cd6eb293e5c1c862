/*
 * addSlot appends a slot that draws a labeled button from the captured item, visibility and click
 * handler; content invokes each slot in list order with the given SlotScope.
 */
package unnamed

import androidx.compose.runtime.Composable

class SlotRegistry {
    val slots = StateList<@Composable SlotScope.() -> Unit>()

    fun addSlot(
        item: SlotItem,
        isVisible: Boolean,
        onClick: () -> Unit,
    ) {
        slots.add {
            LabeledButtonContent2(
                item = item,
                isVisible = isVisible,
                onClick = onClick,
            )
        }
    }

    @Composable
    fun content(
        receiver: SlotScope,
    ) {
        slots.forEach { slot ->
            slot(receiver)
        }
    }
}
