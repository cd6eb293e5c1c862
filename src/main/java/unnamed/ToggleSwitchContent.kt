/*
 * Composable that renders a log card through SymptomLogComposables, passing checked ahead of the
 * callback and colors.
 */
package unnamed

import androidx.compose.runtime.Composable

@Composable
internal fun ToggleSwitchContent(
    modifier: LogEntry,
    onCheckedChange: LogAction,
    colors: LogActionSecondary,
    checked: Boolean,
) = with(SymptomLogComposables) {
    renderLogCard(modifier, checked, onCheckedChange, colors)
}
