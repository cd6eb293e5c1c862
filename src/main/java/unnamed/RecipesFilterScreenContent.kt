/*
 * Hosts the recipe filter screen by getting a RecipesFilterViewModel scoped to the current
 * ViewModelStoreOwner and rendering FilterScreen from its collected state. Back presses and filter
 * actions go to the view model. Each item emitted on its work stream closes the fragment and then
 * runs that work on it.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garvavia.discover.recipes.filter.RecipesFilterFragment

@Composable
internal fun RecipesFilterScreenContent(fragment: RecipesFilterFragment) {
    // Fails fast with IllegalStateException when composed outside any ViewModelStoreOwner.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val factory = createViewModelFactory(viewModelStoreOwner)
    // Owners without default extras get CreationExtras.Empty.
    val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        viewModelStoreOwner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
    val viewModel: RecipesFilterViewModel =
        viewModel(RecipesFilterViewModel::class.java, viewModelStoreOwner, factory = factory, extras = extras)

    val state by viewModel.state.collectAsStateWithLifecycle()

    ModalSheetBackHandler(
        onBack = { viewModel.onBackPressed() },
    )

    FilterScreen(
        state = state.data,
        onFilterToggled = viewModel::onFilterToggled,
        onApplyFiltersPressed = viewModel::onApplyFiltersPressed,
        onBackPressed = viewModel::onBackPressed,
    )

    // Keyed on Unit, so collection starts once and lasts until this composable leaves composition.
    LaunchedEffect(Unit) {
        viewModel.work.collect { work ->
            fragment.close()
            fragment.runWork(work)
        }
    }
}
