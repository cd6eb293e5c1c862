/*
 * Composable lambda that uses kind to pick one of three screens. Kind 0 and any other value wrap a
 * ScreenContent for the target in a themed dialog. Kind 1 gets a RecipesSearchViewModel from the
 * current ViewModelStoreOwner, collects its query state and remembers its callbacks. It then
 * renders RecipeSearchScreen and launches an effect tied to the fragment. Every start of a group
 * must stay paired with its end, in the same order, because the composer matches remembered values
 * by position.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import com.garvavia.discover.recipes.search.RecipesSearchFragment
import com.garvavia.goals.explainer.reviewGoals.ReviewGoalsExplainerFragment
import com.garvavia.recipe.model.Recipe

class FragmentContent(val kind: Int, val target: Any?) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // When the low two bits equal 2 and the composer is skipping, the body is skipped.
                // For example, changed = 6 gives 6 and 3 = 2, so it skips, while changed = 7 gives
                // 3, so it recomposes.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // ScreenContent variant 1 receives the target, which must be a
                    // ContentLambdaOwner or the cast throws.
                    ThemedDialogContent(
                        false,
                        composableLambdaOf(1488184236, ScreenContent(1, target as ContentLambdaOwner), composer),
                        composer,
                        48
                    )
                }
            }

            1 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(1890788296)
                    // Without an owner there is nowhere to keep the view model, so composition
                    // fails with IllegalStateException.
                    val owner = currentViewModelStoreOwner(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = createViewModelFactory(owner, composer)
                    composer.startReplaceableGroup(1729797275)
                    // Owners that have a default factory supply their own creation extras, and all
                    // other owners get CreationExtras.Empty.
                    val extras = if (owner is HasDefaultViewModelProviderFactory) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        CreationExtras.Empty
                    }
                    val viewModel = createViewModel(
                        RecipesSearchViewModel::class.java, owner, factory, extras, composer
                    ) as RecipesSearchViewModel
                    // Both groups opened above close only after the view model is obtained, which
                    // keeps their starts and ends nested.
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    // Reading through collectStateOf makes the screen recompose when query emits.
                    // The cast assumes the value is a StateValue.
                    val screenState = collectStateOf(viewModel.query, composer).value as StateValue<*>

                    // Each callback is a bound reference cached in the composer. It is rebuilt
                    // only when the view model instance changes or nothing has been stored yet, so
                    // the screen receives the same lambdas across recompositions.
                    composer.startReplaceGroup(-672027654)
                    val queryKeyChanged = composer.changed(viewModel)
                    var onQueryChanged = composer.rememberedValue()
                    if (queryKeyChanged || onQueryChanged == Composer.Empty) {
                        val reference = viewModel::onQueryChanged
                        composer.updateRememberedValue(reference)
                        onQueryChanged = reference
                    }
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-672025541)
                    val recipeKeyChanged = composer.changed(viewModel)
                    var onRecipePressed = composer.rememberedValue()
                    if (recipeKeyChanged || onRecipePressed == Composer.Empty) {
                        val reference = viewModel::onRecipePressed
                        composer.updateRememberedValue(reference)
                        onRecipePressed = reference
                    }
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-672023459)
                    val loadMoreKeyChanged = composer.changed(viewModel)
                    var onLoadMoreRecipes = composer.rememberedValue()
                    if (loadMoreKeyChanged || onLoadMoreRecipes == Composer.Empty) {
                        val reference = viewModel::onLoadMoreRecipes
                        composer.updateRememberedValue(reference)
                        onLoadMoreRecipes = reference
                    }
                    composer.endReplaceGroup()

                    // Same caching pattern for the retry callback, which also binds
                    // onLoadMoreRecipes.
                    composer.startReplaceGroup(-672021219)
                    val loadMoreAgainKeyChanged = composer.changed(viewModel)
                    var onLoadMoreRecipesAgain = composer.rememberedValue()
                    if (loadMoreAgainKeyChanged || onLoadMoreRecipesAgain == Composer.Empty) {
                        val reference = viewModel::onLoadMoreRecipes
                        composer.updateRememberedValue(reference)
                        onLoadMoreRecipesAgain = reference
                    }
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-672018979)
                    val clearAllKeyChanged = composer.changed(viewModel)
                    var onClearAllPressed = composer.rememberedValue()
                    if (clearAllKeyChanged || onClearAllPressed == Composer.Empty) {
                        val reference = viewModel::onClearAllPressed
                        composer.updateRememberedValue(reference)
                        onClearAllPressed = reference
                    }
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-672016871)
                    val backKeyChanged = composer.changed(viewModel)
                    var onBackPressed = composer.rememberedValue()
                    if (backKeyChanged || onBackPressed == Composer.Empty) {
                        val reference = viewModel::onBackPressed
                        composer.updateRememberedValue(reference)
                        onBackPressed = reference
                    }
                    composer.endReplaceGroup()

                    // Callbacks are passed in the screen's parameter order, which differs from the
                    // order they were remembered in. The remembered order must stay fixed, because
                    // slots are matched by position.
                    RecipeSearchScreen(
                        screenState,
                        onQueryChanged as (String) -> Unit,
                        onClearAllPressed as () -> Unit,
                        onRecipePressed as (Recipe) -> Unit,
                        onLoadMoreRecipesAgain as () -> Unit,
                        onLoadMoreRecipes as () -> Unit,
                        onBackPressed as () -> Unit,
                        composer,
                        0
                    )

                    composer.startReplaceGroup(-672014226)
                    val fragment = target as RecipesSearchFragment
                    // Uses or rather than || so that both changed calls always run, which keeps
                    // the composer's slot reads in step.
                    val effectKeysChanged = composer.changed(fragment) or composer.changed(viewModel)
                    var effect = composer.rememberedValue()
                    if (effectKeysChanged || effect == Composer.Empty) {
                        // The effect object is rebuilt only when the fragment or the view model
                        // instance changes.
                        effect = RecipesSearchEffect(fragment, viewModel, null)
                        composer.updateRememberedValue(effect)
                    }
                    composer.endReplaceGroup()
                    // The remembered effect is cast to a two-argument function before it is handed
                    // to launchEffect together with Unit.
                    launchEffect(composer, effect as Function2<*, *, *>, Unit)
                }
            }

            else -> {
                // Same dialog path as kind 0, but it uses ScreenContent variant 2 and a target
                // that must be a ReviewGoalsExplainerFragment.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ThemedDialogContent(
                        false,
                        composableLambdaOf(
                            349342506,
                            ScreenContent(2, target as ReviewGoalsExplainerFragment),
                            composer
                        ),
                        composer,
                        48
                    )
                }
            }
        }
    }
}
