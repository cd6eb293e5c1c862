/*
 * Renders one of three screens as a composable body chosen by caseId, where p1 is the Composer and
 * p2 the change flags. Case 0 shows a detail pane titled with the data export string, whose
 * content gets payload as a () -> Unit. Case 1 calls DoctorReportScreen on payload as a
 * DoctorReportFragment. Any other id treats payload as a RecipesFragment, resolves a
 * RecipesViewModel, remembers its callbacks and shows the recipes screen with a launched effect.
 */
package unnamed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import com.garvavia.discover.recipes.result.RecipesFragment
import com.garvavia.feature.doctor_report.DoctorReportFragment

@Suppress("UNCHECKED_CAST")
class ScreenContentLambda3(
    @JvmField val caseId: Int,
    @JvmField val payload: Any?,
) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any {
        // caseId fixes the payload type, so a mismatched payload throws ClassCastException at its
        // cast.
        when (caseId) {
            0 -> {
                val composer = p1 as Composer
                // Skips only when the low two bits of p2 equal 2 and the composer is skipping: p2
                // = 2 skips, while 0, 1 or 3 always run the body.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The export content is wrapped by rememberComposableLambda under a fixed key
                    // instead of being passed as a new lambda.
                    DetailPane.defaultDetailPane(
                        StringResources.stringResource(composer, com.garvavia.diga.R.string.diga_data_export_title),
                        null,
                        null,
                        true,
                        false,
                        ComposableLambdas.rememberComposableLambda(
                            -233992901,
                            DataExportContent(payload as () -> Unit),
                            composer,
                        ),
                        null,
                        composer,
                        199680,
                        86,
                    )
                }
                return Unit
            }

            1 -> {
                val composer = p1 as Composer
                // Case 1 applies the same skip test, then renders the fragment's
                // DoctorReportScreen with changed flags 0.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (payload as DoctorReportFragment).DoctorReportScreen(composer, 0)
                }
                return Unit
            }

            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The two replaceable groups opened here enclose the owner lookup and view
                    // model resolution, and they are closed in reverse order below.
                    composer.startReplaceableGroup(1890788296)
                    // Without a ViewModelStoreOwner in the composition this throws
                    // IllegalStateException.
                    val viewModelStoreOwner = ViewModelStoreOwnerLocal.current(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    // The dependency scope is remembered for this owner and passed on to view
                    // model resolution.
                    val scope = DependencyScopes.rememberScope(viewModelStoreOwner, composer)
                    composer.startReplaceableGroup(1729797275)
                    // Same choice as CreationExtrasProvider: the owner's default extras if it has
                    // a default factory, else CreationExtras.Empty.
                    val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                        viewModelStoreOwner.defaultViewModelCreationExtras
                    } else {
                        CreationExtras.Empty
                    }
                    val viewModel = ViewModelResolver.resolveViewModel(
                        RecipesViewModel::class.java,
                        viewModelStoreOwner,
                        scope,
                        extras,
                        composer,
                    ) as RecipesViewModel
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    // Each of the six callbacks below gets its own replace group with a fixed key,
                    // so its remembered slot stays in place. A callback is rebuilt only when the
                    // view model changes, which gives recipesScreen the same instances across
                    // recompositions.
                    val empty = Composer.Empty

                    composer.startReplaceGroup(-58333364)
                    val recipeClickChanged = composer.changed(viewModel)
                    var recipeClick = composer.rememberedValue()
                    if (recipeClickChanged || recipeClick === empty) {
                        // A bound reference to onRecipeClick, which takes a Recipe.
                        recipeClick = UnaryActionReference(
                            1,
                            viewModel,
                            RecipesViewModel::class.java,
                            "onRecipeClick",
                            "onRecipeClick(Lcom/garvavia/recipe/model/Recipe;)V",
                            0,
                            2,
                        )
                        composer.updateRememberedValue(recipeClick)
                    }
                    val onRecipeClick = recipeClick as FunctionRef
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-58331380)
                    val backChanged = composer.changed(viewModel)
                    var back = composer.rememberedValue()
                    if (backChanged || back === empty) {
                        back = BackActionReference(
                            0,
                            viewModel,
                            RecipesViewModel::class.java,
                            "onBackPressed",
                            "onBackPressed()V",
                            0,
                            2,
                        )
                        composer.updateRememberedValue(back)
                    }
                    val onBackPressed = back as FunctionRef
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-58329330)
                    val filterChanged = composer.changed(viewModel)
                    var filter = composer.rememberedValue()
                    if (filterChanged || filter === empty) {
                        filter = FilterActionReference(
                            0,
                            viewModel,
                            RecipesViewModel::class.java,
                            "onFilterPressed",
                            "onFilterPressed()V",
                            0,
                            4,
                        )
                        composer.updateRememberedValue(filter)
                    }
                    val onFilterPressed = filter as FunctionRef
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-58327218)
                    val filterRemovedChanged = composer.changed(viewModel)
                    var filterRemoved = composer.rememberedValue()
                    if (filterRemovedChanged || filterRemoved === empty) {
                        filterRemoved = FilterRemovedReference(
                            1,
                            viewModel,
                            RecipesViewModel::class.java,
                            "onFilterRemoved",
                            "onFilterRemoved(Lcom/garvavia/recipe/model/RecipeCategory;)V",
                            0,
                            1,
                        )
                        composer.updateRememberedValue(filterRemoved)
                    }
                    val onFilterRemoved = filterRemoved as FunctionRef
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-58325040)
                    val loadMoreChanged = composer.changed(viewModel)
                    var loadMore = composer.rememberedValue()
                    if (loadMoreChanged || loadMore === empty) {
                        loadMore = LoadMoreReference(
                            0,
                            viewModel,
                            RecipesViewModel::class.java,
                            "onLoadMoreRecipes",
                            "onLoadMoreRecipes()V",
                            0,
                            2,
                        )
                        composer.updateRememberedValue(loadMore)
                    }
                    val onLoadMore = loadMore as FunctionRef
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-58322896)
                    val loadMoreAgainChanged = composer.changed(viewModel)
                    var loadMoreAgain = composer.rememberedValue()
                    if (loadMoreAgainChanged || loadMoreAgain === empty) {
                        // A second, separately remembered reference to onLoadMoreRecipes, passed
                        // as recipesScreen's last load callback.
                        loadMoreAgain = LoadMoreAgainReference(
                            0,
                            viewModel,
                            RecipesViewModel::class.java,
                            "onLoadMoreRecipes",
                            "onLoadMoreRecipes()V",
                            0,
                            2,
                        )
                        composer.updateRememberedValue(loadMoreAgain)
                    }
                    val onLoadMoreAgain = loadMoreAgain as FunctionRef
                    composer.endReplaceGroup()

                    // The argument order differs from the creation order: filter press comes
                    // before filter removal, and back press is last.
                    RecipesScreens.recipesScreen(
                        viewModel,
                        onRecipeClick as (Any?) -> Unit,
                        onFilterPressed as () -> Unit,
                        onFilterRemoved as (Any?) -> Unit,
                        onLoadMore as () -> Unit,
                        onLoadMoreAgain as () -> Unit,
                        onBackPressed as () -> Unit,
                        composer,
                        0,
                    )

                    // The effect block is rebuilt when the fragment or the view model changes;
                    // launchedEffect receives it together with Unit.
                    composer.startReplaceGroup(-58320159)
                    val fragment = payload as RecipesFragment
                    val effectChanged = composer.changed(fragment) or composer.changed(viewModel)
                    var effect = composer.rememberedValue()
                    if (effectChanged || effect === empty) {
                        effect = RecipesEffect(fragment, viewModel, null)
                        composer.updateRememberedValue(effect)
                    }
                    val block = effect as (Any?, Any?) -> Any?
                    composer.endReplaceGroup()
                    Effects.launchedEffect(composer, block, Unit)
                }
                return Unit
            }
        }
    }
}
