/*
 * Wraps a fixed set of list-item arguments so the row can be rendered later by calling the object
 * as a composable, forwarding them to ListActionItem each time.
 */
package unnamed

import androidx.compose.runtime.Composable

internal class ActionRow(
    private val label: String,
    private val weight: Float?,
    private val contentDescription: String,
    private val icon: @Composable (() -> Unit)?,
    private val trailing: @Composable (() -> Unit)?,
    private val enabled: () -> Boolean,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        ListActionItem(
            label = label,
            weight = weight,
            contentDescription = contentDescription,
            iconLabelBadge = null,
            icon = icon,
            trailing = trailing,
            isSelected = enabled,
            onClick = onClick,
        )
    }
}
