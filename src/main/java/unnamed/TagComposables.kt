/*
 * Renders a titled group of toggleable chips, one per LogType entry passed in. TagsGroup places a
 * title above TagChips. TagChips holds no state of its own: each chip's selected look comes from
 * the set the caller passes, so the caller must update that set in its callbacks for a toggle to
 * show. Each chip's test tag combines the group tag with the entry's name.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import kotlin.enums.EnumEntries

@Composable
private fun TagChips(
    entries: EnumEntries<LogType>,
    selected: Set<LogType>,
    tag: String,
    onTagSelected: (LogType) -> Unit,
    onTagDeselected: (LogType) -> Unit
) {
    AppUtils.ChipRow(
        modifier = Modifier,
        verticalSpacing = Arrangement.spacedBy(4.dp),
        horizontalSpacing = Arrangement.spacedBy(4.dp)
    ) {
        // Chips appear in the order of the given entries; the index is not used.
        entries.forEachIndexed { index, type ->
            val isSelected = type in selected

            // With the default tag, the MEAL entry gets the test tag "tagsGroup_chip_MEAL".
            FilterChip(
                modifier = Modifier.testTag("${tag}_chip_${type.name}"),
                selected = isSelected,
                onClick = { if (isSelected) onTagDeselected(type) else onTagSelected(type) },
                label = {
                    Text(
                        type.type,
                        style = typography.labelLarge
                    )
                },
                leadingIcon = {
                    if (isSelected) {
                        // Only selected chips show the check icon.
                        Icon(
                            imageVector = Icons.Rounded.Check,
                            contentDescription = null,
                        )
                    }
                },
            )
        }
    }
}

@Composable
fun TagsGroup(
    title: String,
    list: EnumEntries<LogType>,
    selectedTags: Set<LogType>,
    tag: String = "tagsGroup",
    onTagSelected: (LogType) -> Unit,
    onTagDeselected: (LogType) -> Unit
) {
    Column {
        // This test tag is fixed rather than built from tag, so every group on screen shares it.
        Text(
            modifier = Modifier
                .padding(top = 40.dp, bottom = 12.dp)
                .testTag("tagsGroupTitle"),
            text = title,
            style = typography.titleMedium
        )

        TagChips(
            entries = list,
            selected = selectedTags,
            tag = tag,
            onTagSelected = onTagSelected,
            onTagDeselected = onTagDeselected
        )
    }
}
