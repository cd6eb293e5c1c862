package unnamed

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.garvavia.diga.R
import com.garvavia.discover.recipes.filter.RecipesFilterFragment
import kotlinx.coroutines.flow.FlowCollector

// The recipes filter (RecipesFilterFragment): its filters, its way to the results and its screen.

/** The fragment component's injection of the recipes filter (FragmentComponentImpl). */
interface RecipesFilterFragmentInjector {
    fun inject(recipesFilterFragment: RecipesFilterFragment)
}

/** The recipes filter's generated Hilt base: its fragment component injects it once, on attach. */
abstract class ComposeFragment : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as RecipesFilterFragmentInjector).inject(this as RecipesFilterFragment)
        }
    }
}

/** A category to filter recipes by, with its title. */
data class RecipeFilter(val category: MealCategory, val title: Int)

/** The recipes screens' content in the app's theme. */
@Composable
fun HiltComposeProvider(content: @Composable () -> Unit) = AppTheme(content = content)

/** Where the recipes filter goes, on the fragment's navigation. */
class RecipesFilterNavigator(private val navController: NavController) {
    fun navigateTo(directions: NavDirections) = navController.navigate(directions)
}

/** Each applied selection opens its recipes through the fragment's navigator. */
class RecipesFilterEventCollector(private val fragment: RecipesFilterFragment) : FlowCollector<NavDirections> {
    override suspend fun emit(value: NavDirections) = fragment.navigator.navigateTo(value)
}

/** The categories as chips; apply opens the recipes of the selected ones, enabled while there are any. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RecipesFilterScreen(viewModel: RecipesFilterViewModel) {
    val state = viewModel.state.collectAsState().value.data
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    ScaffoldLayout(topBar = { TopBar(stringResource(R.string.recipes_filter_nav_title), navigationIcon = { BackButton({ backDispatcher?.onBackPressed() }) }) }) { padding ->
        Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                state.allFilters.forEach { filter ->
                    val selected = filter.category in state.selectedCategories
                    FilterChip(
                        selected = selected,
                        onClick = {
                            viewModel.onFilterToggled(
                                if (selected) state.selectedCategories - filter.category else state.selectedCategories + filter.category,
                            )
                        },
                        label = { Text(stringResource(filter.title)) },
                        modifier = Modifier.testTag("recipe_filter"),
                    )
                }
            }
            Button(
                onClick = viewModel::onApplyFiltersPressed,
                enabled = state.actionButtonEnabled,
                modifier = Modifier.fillMaxWidth().testTag("recipes_filter_apply"),
            ) { Text(stringResource(state.actionButtonTitle)) }
        }
    }
}
