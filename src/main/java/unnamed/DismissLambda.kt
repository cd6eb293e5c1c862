/*
 * Shows a close icon button that calls onDismiss when clicked.
 */
package unnamed

import androidx.compose.runtime.Composable

@Composable
fun DismissContent(onDismiss: () -> Unit) {
    CloseIconButton(onClick = onDismiss)
}
