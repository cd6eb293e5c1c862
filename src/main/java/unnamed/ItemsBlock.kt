/*
 * Composable for one lazy-list row that shows the health log at index through ToggleSwitchContent,
 * wrapped by thorPrint.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.ItemsBlock(
    index: Int,
    items: List<HealthLog>,
    toggleOn: LogAction,
    toggleOff: LogActionSecondary,
    key: List<Any>,
) {
    // index must be valid for items or this throws; the count passed below comes from key.
    val item = items[index]
    thorPrint(
        items = key.size,
        index = index,
        curly = {
            ToggleSwitchContent(
                healthLog = item,
                toggleOn = toggleOn,
                toggleOff = toggleOff
            )
        }
    )
}
