/*
 * Draws behind the content using the current selection handle color; remember keeps the drawer
 * until that color changes.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind

@Composable
fun SelectionColorModifier(modifier: Modifier): Modifier {
    val handleColor = LocalSelectionColors.current.handleColor
    return modifier.drawBehind(remember(handleColor) { SelectionHandleDrawer(handleColor) })
}
