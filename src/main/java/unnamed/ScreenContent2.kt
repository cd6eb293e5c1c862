/*
 * Implements several composable lambda bodies in one Function2 class. switchId selects the body,
 * and captured carries that body's single input, cast to the type the branch expects. Every branch
 * starts with the same skip guard and then keeps callback references in remembered-value groups,
 * so recompositions reuse them. Branch 0 feeds GoalReviewScreens.ReviewGoalTopBar and branch 1
 * wraps a DialogModel body in ThemedDialogContent. The default branch resolves a
 * WeightLogSuccessViewModel and wires its state and callbacks into a back handler, an action bar
 * and a launched effect.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * captured must match the branch that switchId selects: GoalReviewViewModel for 0, DialogModel for
 * 1, MeasurementFragment otherwise. A mismatch throws ClassCastException during composition.
 */
internal class ScreenContent2(
    private val switchId: Int,
    private val captured: Any
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2 and composer.skipping is true, the branch emits
        // nothing and jumps to the end of its group.
        when (switchId) {
            0 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1369341102)
                    val screenViewModel = captured as GoalReviewViewModel
                    val screenChanged = composer.changed(screenViewModel)
                    // rememberedValue is Composer.Empty on first composition, so the bound
                    // reference is created then and again only when the view model instance
                    // changes. ReviewGoalTopBar therefore receives the same callback object across
                    // recompositions.
                    var onBack = composer.rememberedValue()
                    if (screenChanged || onBack === Composer.Empty) {
                        onBack = screenViewModel::onBackPressed
                        composer.updateRememberedValue(onBack)
                    }
                    composer.endReplaceGroup()
                    GoalReviewScreens.ReviewGoalTopBar(onBack as () -> Unit, composer, 0)
                }
            }
            1 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ThemedDialogContent(
                        false,
                        ComposableLambdas.rememberLambda(
                            -1883338979,
                            DialogBodyContent(1, captured as DialogModel),
                            composer
                        ),
                        composer,
                        48
                    )
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(1890788296)
                    // Resolves the view model the way viewModel() does, failing with
                    // IllegalStateException when no owner is provided in the composition.
                    val viewModelStoreOwner: ViewModelStoreOwner = ViewModelStoreOwners.current(composer)
                        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

                    val factory = ViewModelProviderHelper.createFactory(viewModelStoreOwner, composer)
                    composer.startReplaceableGroup(1729797275)
                    // Owners that have a default factory supply their own creation extras; any
                    // other owner gets CreationExtras.Empty.
                    val defaultCreationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory)
                        viewModelStoreOwner.defaultViewModelCreationExtras
                    else
                        CreationExtras.Empty

                    val viewModel = ViewModelResolver.resolve(
                        WeightLogSuccessViewModel::class.java,
                        viewModelStoreOwner,
                        factory,
                        defaultCreationExtras,
                        composer
                    ) as WeightLogSuccessViewModel
                    // The two replaceable groups close in reverse order of opening, and each start
                    // needs its matching end or the composer's group structure stops lining up.
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()

                    // Both casts assume the collected state wraps a WeightLogSuccessViewState; any
                    // other data type throws here.
                    val state = StateCollectors.collectAsState(viewModel.uiState, composer).value as StateValue<*>
                    val isBackHandlerEnabled = (state.data as WeightLogSuccessViewState).isBackHandlerEnabled

                    // The back handler and the action bar both call onActionButtonPressed, but
                    // each reference is remembered in its own group and rebuilt only when the view
                    // model changes.
                    composer.startReplaceGroup(-102684360)
                    val backChanged = composer.changed(viewModel)
                    var onBack = composer.rememberedValue()
                    if (backChanged || onBack === Composer.Empty) {
                        onBack = viewModel::onActionButtonPressed
                        composer.updateRememberedValue(onBack)
                    }
                    composer.endReplaceGroup()
                    // Back interception is active only while the current state reports
                    // isBackHandlerEnabled.
                    ModalSheetBackHandler(isBackHandlerEnabled, onBack as () -> Unit, composer, 0, 0)

                    composer.startReplaceGroup(-102678728)
                    val actionChanged = composer.changed(viewModel)
                    var onAction = composer.rememberedValue()
                    if (actionChanged || onAction === Composer.Empty) {
                        onAction = viewModel::onActionButtonPressed
                        composer.updateRememberedValue(onAction)
                    }
                    composer.endReplaceGroup()
                    StreakActionBar(state, onAction as () -> Unit, composer, 0)

                    composer.startReplaceGroup(-102675848)
                    val fragment = captured as MeasurementFragment
                    // The non-short-circuit or makes both changed() calls run every time, and each
                    // of them records a slot. With || the second call would be skipped whenever
                    // the first is true, and the slots would misalign.
                    val effectChanged = composer.changed(fragment) or composer.changed(viewModel)
                    var effect = composer.rememberedValue()
                    if (effectChanged || effect === Composer.Empty) {
                        // Rebuilt when the fragment or the view model changes, so the effect never
                        // holds a stale instance.
                        effect = WeightLogSuccessContinuation(fragment, viewModel, null)
                        composer.updateRememberedValue(effect)
                    }
                    composer.endReplaceGroup()
                    EffectLaunchers.launchEffect(composer, effect as Function2<Any?, Any?, Any?>, Unit)
                }
            }
        }
    }
}
