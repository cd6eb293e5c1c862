/*
 * A composable item body that shows a full-width reminder row with 16dp horizontal padding, the
 * weight-reminder string, the overdue badge icon and the given click handler.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

class ReminderItemContent(
    private val onClick: () -> Unit,
) : Function3<ItemScope, Composer, Int, Unit> {

    override fun invoke(itemScope: ItemScope, composer: Composer, intValue: Int) {
        // When the change flags masked by 0x11 equal 16 and the composer allows skipping,
        // rendering is skipped; otherwise the row is drawn with the fixed flag value.
        if ((intValue and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ReminderItem.show(
                Modifier.fillMaxWidth()
                    .padding(
                        horizontal = 16.dp
                    ),
                ComposeStrings.load(composer, R.string.home_reminders_item_weight),
                HomeIcons.reminderOverdueBadge,
                onClick,
                composer,
                27654
            )
        }
    }
}
