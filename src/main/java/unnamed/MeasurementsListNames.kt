package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import com.garvavia.ui.mainMeasurementsMenuUi.menuList.MeasurementsListNavigation
import com.garvavia.ui.mainMeasurementsMenuUi.menuList.MeasurementsListViewModel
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

/** The add-measurement list: one row per menu item; a tap asks the container to open that item. */
@Composable
fun MeasurementsListScreen(viewModel: MeasurementsListViewModel) {
    val state by viewModel.state.collectAsState()
    val scope = rememberCoroutineScope()
    LazyColumn {
        items(state.data.menuItems) { item ->
            Text(
                text = item.series.name,
                modifier = Modifier.fillMaxWidth().clickable {
                    scope.launch {
                        viewModel.navigationEvents.emit(
                            MeasurementsListNavigation.NavigateToMeasurement(item, viewModel.savedStateArgs)
                        )
                    }
                }.padding(16.dp),
            )
        }
    }
}
