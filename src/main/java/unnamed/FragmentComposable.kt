/*
 * Renders one of two fragment screens as a composable function of a composer and a changed-bits
 * mask, chosen by variant. Variant 0 wraps the meal-logging info content in a themed dialog. Any
 * other variant looks up a MealPlansViewModel from the current view-model store owner and caches
 * callbacks and an effect block in the composer's remembered slots. It then draws the meal-plan
 * screen with those callbacks and launches the observing effect. The fragment is cast inside each
 * branch, so its type must match the variant, and each start-group call is paired with an
 * end-group call around one remembered value.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import com.garvavia.discover.mealPlans.MealPlansFragment
import com.garvavia.ui.nutritionCompassUi.MealLoggingOverviewInfoFragment
import kotlinx.coroutines.CoroutineScope

class FragmentComposable(
    val variant: Int,
    val fragment: Fragment,
) : Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // The body runs unless the low two bits of changed equal 2 and the composer
                // reports it may skip; for changed = 2 while skipping, only skipToGroupEnd runs.
                if ((changed and 3) != 2 || !composer.skipping()) {
                    AppUtils.ThemedDialogContent(
                        false,
                        ComposableLambdas.composableLambda(
                            136062026,
                            ScreenEventHandler2(1, fragment as MealLoggingOverviewInfoFragment),
                            composer,
                        ),
                        composer,
                        48
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if ((changed and 3) != 2 || !composer.skipping()) {
                    composer.startReplaceableGroup(1890788296)
                    // Composition fails here when no owner is provided, since the view model
                    // cannot be looked up without one.
                    val owner = ViewModelStoreOwnerProvider.currentViewModelStoreOwner(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val lifecycleOwner = LifecycleScopeKt.rememberLifecycleOwner(owner, composer)
                    composer.startReplaceableGroup(1729797275)
                    // Owners that supply a default factory also supply their creation extras; any
                    // other owner gets the empty extras.
                    val extras = if (owner is HasDefaultViewModelProviderFactory) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        CreationExtras.Empty
                    }
                    val viewModelProvider = ViewModelLookup.get(
                        MealPlansViewModel::class.java,
                        owner,
                        lifecycleOwner,
                        extras,
                        composer,
                    ) as MealPlansViewModel
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()

                    composer.startReplaceGroup(-39767101)
                    val mealPlanPressedChanged = composer.changed(viewModelProvider)
                    var mealPlanPressed = composer.rememberedValue()
                    val empty = Composer.Companion.Empty
                    // A remembered callback is rebuilt only when the view model instance changed
                    // or the slot is still empty on first composition; otherwise the cached
                    // reference is reused, so the screen receives the same callback objects across
                    // recompositions.
                    if (mealPlanPressedChanged || mealPlanPressed === empty) {
                        val reference = viewModelProvider::onMealPlanPressed
                        composer.updateRememberedValue(reference)
                        mealPlanPressed = reference
                    }
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-39765088)
                    val retryChanged = composer.changed(viewModelProvider)
                    var retryPressed = composer.rememberedValue()
                    if (retryChanged || retryPressed === empty) {
                        val reference = viewModelProvider::onRetryPressed
                        composer.updateRememberedValue(reference)
                        retryPressed = reference
                    }
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-39763003)
                    val loadMoreChanged = composer.changed(viewModelProvider)
                    var loadMore = composer.rememberedValue()
                    if (loadMoreChanged || loadMore === empty) {
                        val reference = viewModelProvider::onLoadMoreMealPlans
                        composer.updateRememberedValue(reference)
                        loadMore = reference
                    }
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-39760957)
                    // The back callback is keyed on the fragment rather than on the view model.
                    val mealPlansFragment = fragment as MealPlansFragment
                    val fragmentChanged = composer.changed(mealPlansFragment)
                    var navigateBack = composer.rememberedValue()
                    if (fragmentChanged || navigateBack === empty) {
                        // Back navigation goes through the hosting activity's back press.
                        navigateBack = { mealPlansFragment.requireActivity().onBackPressed() }
                        composer.updateRememberedValue(navigateBack)
                    }
                    composer.endReplaceGroup()

                    MealPlanComposables.MealPlanScreen(
                        viewModelProvider,
                        mealPlanPressed as (Any?) -> Unit,
                        retryPressed as () -> Unit,
                        loadMore as () -> Unit,
                        navigateBack as () -> Unit,
                        composer,
                        0,
                    )

                    composer.startReplaceGroup(-39758489)
                    // `or` evaluates both changed calls on every pass, so the effect block is
                    // rebuilt when either the fragment or the view model changes.
                    val effectChanged = composer.changed(mealPlansFragment) or composer.changed(viewModelProvider)
                    var effect = composer.rememberedValue()
                    if (effectChanged || effect === empty) {
                        val block: suspend CoroutineScope.() -> Unit = {
                            ObserveMealPlans(mealPlansFragment, viewModelProvider)
                        }
                        effect = block
                        composer.updateRememberedValue(effect)
                    }
                    composer.endReplaceGroup()
                    Effects.launchedEffect(composer, effect as suspend CoroutineScope.() -> Unit, Unit)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
