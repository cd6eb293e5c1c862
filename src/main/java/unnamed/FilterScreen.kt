/*
 * Builds the recipe filter screen and its chip list. FilterScreen copies the view state's selected
 * categories into a snapshot list, then shows a close icon, a bottom save button and a body with
 * the category panel. The save click and the toggle callback share that one list, so saving
 * reports the selection as the user edited it. FilterList lays out filter chips in a flow, 8 dp
 * apart in both directions.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

@Composable
fun FilterScreen(viewState: RecipesFilterViewState, onFilterToggled: (List<Category>) -> Unit, onActionButtonClicked: (List<Category>) -> Unit, onCloseClicked: () -> Unit) {
    // The remember has no key, so later changes to viewState.selectedCategories do not reseed this
    // list, and the user's edits survive recomposition.
    val selectedCategories = remember {
        mutableStateListOf<Category>().apply {
            addAll(viewState.selectedCategories)
        }
    }
    IconButton(
        R.string.recipes_filter_nav_title,
        false,
        LocalColorPalette.current.neutral1,
        R.drawable.ic_close,
        onCloseClicked,
        null,
        null,
        {
            val modifier = Modifier
                .insetPadding()
                .testTag("save_button")
                .padding(16.dp)
            val text = resolveText(viewState.actionLabel)
            // Passes the list object itself, so a click reports whatever the list holds at that
            // moment.
            val onClick = remember(onActionButtonClicked) {
                { onActionButtonClicked(selectedCategories) }
            }
            PrimaryButton(text, modifier, viewState.actionEnabled, onClick)
        },
        { padding ->
            val modifier = Modifier
                .fillMaxWidth()
                .padding(padding)
            // Rebuilt when viewState or the callback changes; every version edits the same
            // selectedCategories list.
            val onToggle = remember(viewState, onFilterToggled) {
                FilterToggleCallback(onFilterToggled, viewState, selectedCategories)
            }
            CategoryFilterPanel(modifier, null, null, null, null, null, false, onToggle)
        },
    )
}

@Composable
fun FilterList(
    allFilters: List<Category>,
    selectedCategories: List<Category>,
    handler: FilterSelectionHandler,
) {
    // The paddings add up: start 16 dp, end 16 + 24 = 40 dp, top 12 dp and bottom 40 dp.
    val modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)
        .padding(top = 12.dp, end = 24.dp, bottom = 40.dp)
        .testTag("filters")
    val spacing = 8.dp
    val verticalArrangement = Spacing.spacedBy(spacing)
    FlowLayout(modifier, Spacing.spacedBy(spacing), verticalArrangement) {
        FilterChips(allFilters, selectedCategories, handler)
    }
}
