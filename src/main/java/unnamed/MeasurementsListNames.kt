package unnamed

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.garvavia.ui.mainMeasurementsMenuUi.menuList.MeasurementsListNavigation
import com.garvavia.ui.mainMeasurementsMenuUi.menuList.MeasurementsListViewModel
import kotlinx.coroutines.launch

// The names the add-measurement list (MeasurementsListFragment, opened from the main screen's centre
// item) is written with.

/** The measurements the user logs, in the user's order (MeasurementMenuViewModel's getMenuItems). */
interface MeasurementsMenuRepository {
    fun getMenuItems(): List<MenuItem>
}

data class MeasurementsListState(val menuItems: List<MenuItem>)

/** The list's navigation argument: whether it was opened from the home tab. */
data class MeasurementsListArgs(val isComingFromHome: Boolean)

/** Reads the list's arguments from the view model's saved state (the navigation arguments). */
class SavedStateReader(@Suppress("unused") private val kind: Int, private val handle: SavedStateHandle) : () -> MeasurementsListArgs {
    override fun invoke() = MeasurementsListArgs(handle.get<Boolean>("isComingFromHome") ?: false)
}

/** The generated base of MeasurementsListFragment, which injects nothing but takes the graph's view models. */
abstract class MeasurementsListFragmentBase : HiltIntroFragmentBase() {
    override fun inject() {
    }
}

fun navControllerOf(view: View): NavController = Navigation.findNavController(view)

/**
 * The measurements to log, one row each with the series' icon; a tap opens the measurement (with
 * whether the list came from home) and closes the list, as MenuItemClickHandler does.
 */
@Composable
fun MeasurementsListScreen(viewModel: MeasurementsListViewModel) {
    val state = viewModel.state.collectAsState().value.data
    val scope = rememberCoroutineScope()
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        items(state.menuItems) { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        scope.launch {
                            viewModel.navigationEvents.emit(
                                MeasurementsListNavigation.NavigateToMeasurement(item, viewModel.savedStateArgs.isComingFromHome)
                            )
                            viewModel.navigationEvents.emit(MeasurementsListNavigation.NavigateBack)
                        }
                    }
                    .padding(vertical = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(MeasurementIconMapper.iconFor(item.series)),
                    contentDescription = item.series.name,
                    modifier = Modifier.padding(horizontal = 24.dp).size(32.dp),
                )
            }
        }
    }
}
