/*
 * Provides composable building blocks for the home reminders list: a placeholder showing shared
 * error content, an overdue badge, an uppercase section title and fixed-height spacers. Most are
 * LazyItemScope lambdas, so they can be used directly as lazy list items.
 */
package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

object HomeRemindersComposables {

    /**
     * Renders the shared error content in place of a reminder item.
     */
    val reminderPlaceholder: @Composable LazyItemScope.() -> Unit = {
        ErrorContent.Content()
    }

    /**
     * Badge marking a reminder as overdue.
     */
    val reminderOverdueBadge: @Composable () -> Unit = {
        val text = StringResources.getString(R.string.home_reminders_badge_overdue)
        val theme = AppLocals.localTheme.current
        val paletteValue = ColorPalette.defaultInt
        GoalTag(TagStyles.overdue, text = text)
    }

    /**
     * The title is uppercased at render time; 16dp padding on the sides and top and 8dp below
     * separate it from the items.
     */
    val reminderSectionTitle:@Composable LazyItemScope.() -> Unit = {
        Text(
            text = StringResources.getString(R.string.home_reminders_section_title).uppercase(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 8.dp),
            style = LocalTypography.typography.current.sectionTitle
        )
    }

    private val reminderSpacerSmall: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(24.dp))
    }

    /**
     * Leaves 100dp of empty space, against the 24dp of the small spacer.
     */
    val reminderSpacerLarge: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(100.dp))
    }

}
