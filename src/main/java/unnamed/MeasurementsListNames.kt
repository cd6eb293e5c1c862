package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.garvavia.ui.mainMeasurementsMenuUi.menuList.MeasurementsListNavigation
import com.garvavia.ui.mainMeasurementsMenuUi.menuList.MeasurementsListViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The state of the add-measurement list: the menu items in the user's order. */
data class MeasurementsListState(val menuItems: List<MenuItem>)

/** A copy of the menu list, as MeasurementMenuViewModel hands it on. */
internal fun <T> List<T>.n0(): List<T> = toList()

/**
 * The list's navigation argument (`isComingFromHome` of measurementsMenuListFragment), read lazily from
 * the saved state; kind numbers the merged lambda's case and only this one is used.
 */
class SavedStateReader(private val kind: Int, private val savedStateHandle: SavedStateHandle) : () -> Boolean {
    override fun invoke(): Boolean = savedStateHandle.get<Boolean>("isComingFromHome") ?: false
}

/** The fragment base: the list has no injected fields, its view models come from the Hilt factory. */
abstract class MeasurementsListFragmentBase : HiltIntroFragmentBase() {
    override fun inject() = Unit
}

/** The list's state, as the menu screen (MeasurementsMenuScreen) reads it. */
val MeasurementsListViewModel.uiState: StateFlow<StateValue<MeasurementsListState>> get() = state

/** A row tapped: the fragment asks the container to open that item. */
fun MeasurementsListViewModel.onMenuItemClick(item: MenuItem) {
    viewModelScope.launch { navigationEvents.emit(MeasurementsListNavigation.NavigateToMeasurement(item, savedStateArgs)) }
}

/** System back or the close icon: the fragment leaves the list. */
fun MeasurementsListViewModel.onBackPressed() {
    viewModelScope.launch { navigationEvents.emit(MeasurementsListNavigation.NavigateBack) }
}

/** The menu screen's frame: a bar with [title] and [icon], which calls [onClick], above [content]; no caller sets [expandable]. */
@Composable
fun ResourceIconButton(
    @StringRes title: Int,
    expandable: Boolean,
    @DrawableRes icon: Int,
    onClick: () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) = ScaffoldLayout(
    topBar = { TopBar(title = stringResource(title), navigationIcon = { TopBarIconButton(icon, onClick) }) },
    content = content,
)

/** The menu screen's list. */
@Composable
fun MeasurementsList(modifier: Modifier, content: LazyListScope.() -> Unit) = LazyColumn(modifier, content = content)

/** One row per menu item, in the user's order. */
fun LazyListScope.measurementItems(state: StateValue<MeasurementsListState>, viewModel: MeasurementsListViewModel) =
    items(state.data.menuItems) { item -> MeasurementRow(item, viewModel::onMenuItemClick) }
