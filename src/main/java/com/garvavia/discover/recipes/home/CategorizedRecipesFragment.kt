/*
 * Hosts the categorized recipe home screen as a Compose view. One Hilt-provided view model feeds
 * both the screen and two independent flow collectors. The categories flow goes to a
 * CategoriesCollector and the recipe list flow goes to a RecipeListCollector, and each collector
 * wraps this fragment. Navigation requests from the screen go to the injected ContentNavigator.
 * All collection is tied to the composition, which is disposed with the fragment's view lifecycle.
 */
package com.garvavia.discover.recipes.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.navigation.compose.hiltViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.CategoriesCollector
import unnamed.ContentNavigator
import unnamed.HiltComposeProvider
import unnamed.HiltFragmentBase2
import unnamed.RecipeHomeScreen
import unnamed.RecipeListCollector
import unnamed.RecipesViewModel
import unnamed.Toasts

@AndroidEntryPoint
class CategorizedRecipesFragment : HiltFragmentBase2() {
    @Inject
    lateinit var contentNavigator: ContentNavigator

    @Inject
    lateinit var syncApi: Toasts

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                HiltComposeProvider {
                    val viewModel: RecipesViewModel = hiltViewModel()
                    // The two flows use separate effects because a collect call suspends until its
                    // flow ends. With a single effect, the recipe list would not be collected
                    // until the categories flow finished.
                    LaunchedEffect(viewModel) {
                        collectCategories(viewModel)
                    }
                    LaunchedEffect(viewModel) {
                        collectRecipeList(viewModel)
                    }
                    RecipeHomeScreen(
                        viewModel = viewModel,
                        onNavigateTo = contentNavigator::navigateTo,
                    )
                }
            }
        }
    }

    /**
     * Suspends for as long as the categories flow keeps emitting, or until the calling effect is
     * cancelled.
     */
    suspend fun collectCategories(viewModel: RecipesViewModel) {
        viewModel.categories.collect(CategoriesCollector(this))
    }

    suspend fun collectRecipeList(viewModel: RecipesViewModel) {
        viewModel.recipeList.collect(RecipeListCollector(this))
    }
}
