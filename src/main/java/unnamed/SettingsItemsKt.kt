/*
 * Compose building blocks for a settings screen. SettingsItemRow draws a title, with an optional
 * new badge, above a subtitle. The dropdown, icon and switch items wrap that row in a full-width
 * clickable container. Test tags are built by prefixing the caller's testTag, so "Theme" yields
 * "ThemeSettingsItemTitle" and "ThemeSettingsItemSubtitle", and testTagsAsResourceId exposes them
 * as resource ids. Only the dropdown item keeps its own state, an expanded flag; the other items
 * report clicks to callbacks.
 */
@file:JvmName("SettingsItemsKt")

package unnamed

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp

@Composable
public fun SettingsDropdownItem(
    title: String,
    subtitle: String,
    menuItems: List<String>,
    enabled: Boolean,
    testTag: String,
    onSelect: (String) -> Unit,
)
{
    // The remembered flag survives recomposition. Clicking the box sets it, and a dismiss or a
    // selection clears it.
    val isExpanded = remember { mutableStateOf(false) }

    // When enabled is false the click is ignored, so the menu never opens.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled) { isExpanded.value = true }
            .padding(horizontal = 16.dp)

    ) {
        SettingsItemRow(
            modifier = Modifier,
            title = title,
            subtitle = subtitle,
            hasBadge = false,
            testTag = testTag
        )

        // A selection first forwards the chosen string to onSelect and then closes the menu.
        SettingsDropdownMenu(
            expanded = isExpanded.value,
            onDismiss = { isExpanded.value = false },
            onSelect = {
                onSelect(it)
                isExpanded.value = false
            },
            menuItems = menuItems
        )
    }
}

/**
 * This row body is shared by all three item types. The caller's modifier comes first, so caller
 * padding or weight is applied before the inner 8 dp vertical padding and the 48 dp minimum
 * height.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
public fun SettingsItemRow(
    modifier: Modifier,
    title: String,
    subtitle: String,
    hasBadge: Boolean,
    testTag: String
)
{
    Column(
        modifier = modifier
            .semantics { testTagsAsResourceId = true }
            .padding(vertical = 8.dp)
            .heightIn(min = 48.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically)
        {
            Text(
                text = title,
                modifier = Modifier.padding(end = 8.dp).testTag("${testTag}SettingsItemTitle"),
                color = MaterialTheme.colorScheme.titleTextColor,
                style = MaterialTheme.typography.titleTextStyle
            )
            // The badge tag is fixed rather than prefixed, so every badged row carries the same
            // tag.
            if (hasBadge)
            NewBadge(modifier = Modifier.testTag("SettingsItemNewBadge"))
        }
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = subtitle,
            modifier = Modifier.testTag("${testTag}SettingsItemSubtitle"),
            color = MaterialTheme.colorScheme.subtitleTextColor,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

@Composable
public fun SettingsIconItem(
    title: String,
    subtitle: String,
    enabled: Boolean,
    hasBadge: Boolean,
    @DrawableRes iconRes: Int?,
    testTag: String,
    onClick: () -> Unit
)
{
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null iconRes leaves out the image, and the text then starts at the row edge plus its
        // own 16 dp padding.
        if (iconRes != null)
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.padding(start = 20.dp).size(32.dp).testTag("${testTag}SettingsItemIcon")
        )
        SettingsItemRow(
            modifier = Modifier.padding(horizontal = 16.dp),
            title = title,
            subtitle = subtitle,
            hasBadge = hasBadge,
            testTag = testTag
        )
    }
}

/**
 * Both the row and the switch respond to input. A row click calls onClick, toggling the switch
 * calls onChecked with the new value, and enabled gates both.
 */
@Composable
public fun SettingsSwitchItem(
    title: String,
    subtitle: String,
    checked: Boolean,
    enabled: Boolean,
    testTag: String,
    onClick: () -> Unit,
    onChecked: (Boolean) -> Unit
)
{
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        SettingsItemRow(
            modifier = Modifier.weight(1f),
            title = title,
            subtitle = subtitle,
            hasBadge = false,
            testTag = testTag
        )
        SwitchWrapper(false) {
            Switch(checked = checked, onCheckedChange = onChecked, enabled = enabled)
        }
    }
}
