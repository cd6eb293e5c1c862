package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

/**
 * The settings screen: the user's name, then each section's title and entries as SettingsViewModel
 * builds them. A tap on an entry goes to [onItemClick]; a unit picked goes to the view model. While
 * the screen is busy (SettingsSyncState) its entries take no taps.
 */
@Composable
fun SettingsScreen(viewModel: SettingsViewModel, onItemClick: (OptionalSpec) -> Unit) {
    val state by viewModel.state.collectAsState()
    val enabled = (state.status as? SettingsSyncState)?.busy != true
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        Text(stringResource(R.string.settings_screen_main_screen_title), Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge)
        Text(state.data.userName, Modifier.padding(horizontal = 16.dp).testTag("userName"))
        state.data.sections.forEach { section ->
            Text(stringResource(section.itemPosition), Modifier.padding(16.dp), style = MaterialTheme.typography.labelLarge)
            section.items.forEach { item -> SettingsEntry(item, enabled, onItemClick) { viewModel.onUnitSelected(it) } }
        }
    }
}

@Composable
private fun SettingsEntry(item: OptionalSpec, enabled: Boolean, onItemClick: (OptionalSpec) -> Unit, onUnit: (Any) -> Unit) {
    val menuOpen = remember { mutableStateOf(false) }
    Row(
        Modifier.fillMaxWidth().testTag(item.title.orEmpty())
            .clickable(enabled = enabled) { if (item is SelectableSpec) menuOpen.value = true else onItemClick(item) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        Column(Modifier.weight(1f)) {
            Text(stringResource(item.offset))
            Text(item.sortOrder.asString(), style = MaterialTheme.typography.bodyMedium)
        }
        if (item is SwitchSpec) Switch(checked = item.visible == true, onCheckedChange = { onItemClick(item) }, enabled = enabled)
        DropdownMenu(expanded = menuOpen.value, onDismissRequest = { menuOpen.value = false }) {
            item.tags.forEach { option ->
                DropdownMenuItem(text = { Text(stringResource(option.label)) }, onClick = {
                    menuOpen.value = false
                    unitOf(option.id)?.let(onUnit)
                })
            }
        }
    }
}

/** The unit an option of the units section stands for. */
private fun unitOf(id: String): Any? =
    listOf(Kilograms, DefaultWeightUnit, Stones).firstOrNull { it.label == id }
        ?: listOf(MetricLength, ImperialLength).firstOrNull { it.id == id }
        ?: BloodSugarUnit.entries.firstOrNull { it.id == id }

/** The text of a string resource, a literal, or a resource formatted with the texts after it. */
@Composable
fun TextValue.asString(): String = when (this) {
    is StringInteger -> stringResource(value)
    is StringLiteral -> value
    is ItemList -> {
        val first = items.firstOrNull()
        val rest = items.drop(1).map { it.asString() }
        if (first is StringInteger) stringResource(first.value, *rest.toTypedArray()) else (listOfNotNull(first?.asString()) + rest).joinToString(" ")
    }
    else -> toString()
}
