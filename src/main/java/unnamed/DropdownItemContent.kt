/*
 * Builds a selectable dropdown row by handing optional slots to ChipGroup. Each nullable text or
 * icon id becomes a composable slot only when present; otherwise it becomes null. A remembered
 * semantics setter is attached through the modifier. The container uses the theme's list item
 * background.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun DropdownItemContent(
    iconId: Int?,
    label: String?,
    supportingText: String?,
    trailingText: String?,
    selected: Boolean,
    onClick: () -> Unit,
    contentDescription: String?,
    action: String?,
    shape: Shape,
    onLongClick: (() -> Unit)?
) {
    // The setter is remembered without keys, so one instance survives recompositions.
    val modifier = SemanticsModifiers.semantics(
        remember { SemanticsSetter(1) },
        androidx.compose.foundation.layout.f.f(Modifier, 0),
        false
    )
    val color = ThemeLocals.localColors.current.listItemBackground
    ChipGroup(
        onClick = remember(selected, onClick) {
            {
                // This wrapper is recreated whenever selected or onClick changes.
                onClick()
            }
        },
        content = {
            DropdownContent(action, shape, onLongClick)
        },
        modifier = modifier,
        trailingText = trailingText?.let { text ->
            @Composable {
                // The trailing slot also receives onClick, so it triggers the same action as the
                // row.
                DropdownTrailing(text, onClick)
            }
        },
        // Without an icon, the content description takes its place
        icon = iconId?.let {
            @Composable {
                // When iconId is present, the content description is never shown.
                DropdownIcon(it)
            }
        } ?: contentDescription?.let { text ->
            @Composable {
                DropdownIconText(text)
            }
        },
        label = label?.let { text ->
            @Composable {
                DropdownTitle(text)
            }
        },
        supportingText = supportingText?.let { text ->
            @Composable {
                DropdownSupporting(text)
            }
        },
        containerColor = color,
    )
}
