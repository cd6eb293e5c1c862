/*
 * Shows the measurement menu's series in an editable list and saves each new order the user makes.
 * The view model builds its state once, from menuViewModel.splitMenuItems(), with a null between
 * the two groups. The screen collects that state and draws the null as a divider with a heading.
 * Each arrow moves one series within the non-null list and passes the result to onItemsReordered,
 * which saves the ids off the main thread. Back goes out as an event on events.
 */
package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.garvavia.diga.R
import com.garvavia.ui.mainMeasurementsMenuUi.EditMenuMeasurementsListFragment
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The edit menu's events: back to where it was opened from. */
sealed interface EditMenuMeasurementsEvent {
    data object NavigateBack : EditMenuMeasurementsEvent
}

typealias EditMenuEventCollector = EditMenuMeasurementsCollector<EditMenuMeasurementsEvent>

typealias EditMeasurementsMenuViewModel = EditMenuMeasurementsListViewModel

/**
 * The measurement menu's edit list: the menu series in the user's order, the quick-access ones (the
 * first five) above a null separator; a new order is kept in the preferences (reorderItems).
 */
class EditMenuMeasurementsListViewModel(
    val menuViewModel: MeasurementMenuViewModel,
    val dispatcher: CoroutineDispatcher,
    logger: LogWriter,
) : BaseViewModel<EditMeasurementsMenuViewState>(logger) {

    /**
     * With no replay or buffer, emit waits until every current collector has taken the event. An
     * event sent while nothing collects is dropped.
     */
    val events = MutableSharedFlow<EditMenuMeasurementsEvent>()

    init {
        val (preferredItems, remainingItems) = menuViewModel.splitMenuItems()
        // For example, preferred [A, B] and remaining [C] give the list [A, B, null, C], starting
        // in InitialStatus.
        state = MutableStateFlow(StateValue(EditMeasurementsMenuViewState(preferredItems + null + remainingItems), InitialStatus))
    }

    /**
     * Hands out the view model's own mutable flow rather than a read-only view, so whoever holds
     * it can replace the state.
     */
    fun itemsFlow(): MutableStateFlow<StateValue<EditMeasurementsMenuViewState>> = state

    /** The list as the user left it: its series' ids in that order are kept. */
    fun onItemsReordered(reorderedItems: List<MenuItem?>) {
        // Runs in viewModelScope on the injected dispatcher, so a save still in progress is
        // cancelled when the view model is cleared.
        viewModelScope.launch(dispatcher) {
            // filterNotNull drops the separator, and the ids are widened to Long in list order.
            reorderItems(reorderedItems.filterNotNull().map { it.id.toLong() })
        }
    }

    fun onBack() {
        viewModelScope.launch { events.emit(EditMenuMeasurementsEvent.NavigateBack) }
    }
}

/** The edit list's screen: each series moves up or down one place; the back arrow leaves. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditMenuMeasurementsListContent(fragment: EditMenuMeasurementsListFragment) {
    val viewModel = fragment.viewModel
    val state by viewModel.state.collectAsState()
    // The Unit key starts collectMeasurements once each time the screen enters composition.
    // Recomposition does not restart it, and it is cancelled when the screen leaves.
    LaunchedEffect(Unit) { fragment.collectMeasurements() }
    AppTheme(false) {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.edit_measurements_menu_title)) },
                    navigationIcon = {
                        IconButton(onClick = viewModel::onBack) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.edit_measurements_menu_back))
                        }
                    },
                )
            },
        ) { padding ->
            val items = state.data.items
            // A move steps over the separator: the series keep one order, the first five are quick access.
            val series = items.filterNotNull()
            LazyColumn(Modifier.padding(padding)) {
                // The list still holds the null, so the separator is drawn at its place among the
                // series.
                itemsIndexed(items) { _, item ->
                    if (item == null) {
                        HorizontalDivider()
                        Text(stringResource(R.string.edit_measurements_menu_more), Modifier.padding(16.dp))
                    } else {
                        // The index counts only series, not the separator. In [A, B, null, C], C
                        // is at 3 in items but at 2 in series, so Up gives series.moved(2, 1) =
                        // [A, C, B].
                        val index = series.indexOf(item)
                        val title = stringResource(item.titleRes)
                        Row(Modifier.fillMaxWidth().padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                            Text(title, Modifier.weight(1f))
                            // Disabled at the first place, since a target of -1 would make add
                            // throw.
                            IconButton(onClick = { viewModel.onItemsReordered(series.moved(index, index - 1)) }, enabled = index > 0) {
                                Icon(Icons.Filled.KeyboardArrowUp, stringResource(R.string.edit_measurements_menu_up) + " " + title)
                            }
                            // Disabled at the last place, since after the removal a target past
                            // the end would make add throw.
                            IconButton(onClick = { viewModel.onItemsReordered(series.moved(index, index + 1)) }, enabled = index < series.lastIndex) {
                                Icon(Icons.Filled.KeyboardArrowDown, stringResource(R.string.edit_measurements_menu_down) + " " + title)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Works on a copy, so the receiver is unchanged. The item is removed first, so [to] counts places
 * in the shortened list: [A, B, C].moved(0, 1) removes A to leave [B, C], then inserts it at 1,
 * giving [B, A, C].
 */
private fun <T> List<T>.moved(from: Int, to: Int): List<T> = toMutableList().apply { add(to, removeAt(from)) }
