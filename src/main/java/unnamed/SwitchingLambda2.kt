/*
 * Runs one of five bodies chosen by kind, each casting the untyped target and arguments to what it
 * needs. Kinds 0 to 3 take a Composer and a change mask and compose one of four pieces of UI: the
 * delete-account screen with its effect, a top bar, a back button, or the onboarding intro card
 * with its effect. Any other kind takes a Bundle and refreshes the goals part of the progress
 * fragment's UI state.
 */
package unnamed

import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import com.garvavia.deleteAccount.DeleteAccountFragment
import com.garvavia.ui.progress.ProgressFragment
import com.garvavia.ui.progress.ProgressUiState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * kind is fixed at construction and picks the branch, and target must be of the type that branch
 * casts to, or a ClassCastException follows.
 */
internal class SwitchingLambda2(val kind: Int, val target: Any) : (Any?, Any?) -> Unit {
    /**
     * The parameter names do not match their use. For kinds 0 to 3, contentPadding is the Composer
     * and lazyListState is a number. The else branch ignores contentPadding and reads
     * lazyListState as a Bundle.
     */
    override fun invoke(contentPadding: Any?, lazyListState: Any?) {
        when (kind) {
            0 -> run {
                val composer = contentPadding as Composer
                // Skips the body only when the mask's two low bits equal 2 and the composer allows
                // skipping. A mask of 6 gives 2 and may skip, while 1 or 3 always runs the body.
                if (((lazyListState as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    DeleteAccountScreen(null, composer, 0)
                    val key = Unit
                    // The effect block is cached in this group and rebuilt only when the fragment
                    // instance changes or nothing is stored yet, so recomposition reuses the same
                    // block.
                    composer.startReplaceGroup(-1107710921)
                    val fragment = target as DeleteAccountFragment
                    val fragmentChanged = composer.changed(fragment)
                    var effect = composer.rememberedValue()
                    if (fragmentChanged || effect === Composer.Empty) {
                        effect = DeleteAccountEffect(fragment, null)
                        composer.updateRememberedValue(effect)
                    }
                    val block = effect as Function2<*, *, *>
                    composer.endReplaceGroup()
                    // The group is closed before launchEffect runs, which keeps the start and end
                    // calls paired, and the effect key is Unit.
                    launchEffect(composer, block, key)
                }
            }
            1 -> run {
                val composer = contentPadding as Composer
                if (((lazyListState as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The screen's data must be an AppDownloadedViewState, and its title is
                    // resolved through loadString.
                    val screen = target as ScreenState<*>
                    AppTopBar(
                        loadString(composer, (screen.data as AppDownloadedViewState).title),
                        null,
                        null,
                        false,
                        false,
                        null,
                        null,
                        composer,
                        0,
                        126,
                    )
                }
            }
            2 -> run {
                val composer = contentPadding as Composer
                if (((lazyListState as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-847157232)
                    val owner = target as BackPressOwner
                    val ownerChanged = composer.changed(owner)
                    var onBack = composer.rememberedValue()
                    // Caching the bound reference keeps the same onBack object across
                    // recompositions while the owner is unchanged, so BackButton is not handed a
                    // new function each time.
                    if (ownerChanged || onBack === Composer.Empty) {
                        onBack = owner::onBackPressed
                        composer.updateRememberedValue(onBack)
                    }
                    composer.endReplaceGroup()
                    BackButton(null, false, 0, 0L, onBack as () -> Unit, composer, 0, 15)
                }
            }
            3 -> run {
                val composer = contentPadding as Composer
                if (((lazyListState as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(1890788296)
                    // Without a store owner in the composition, this throws IllegalStateException
                    // before any view model is requested.
                    val storeOwner = currentViewModelStoreOwner(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = createViewModelFactory(storeOwner, composer)
                    composer.startReplaceableGroup(1729797275)
                    // Owners with a default factory supply their own creation extras, and all
                    // others get CreationExtras.Empty.
                    val extras = if (storeOwner is HasDefaultViewModelProviderFactory) {
                        storeOwner.defaultViewModelCreationExtras
                    } else {
                        CreationExtras.Empty
                    }
                    val viewModel = obtainViewModel(
                        OnboardingViewModel::class.java,
                        storeOwner,
                        factory,
                        extras,
                        composer,
                    ) as OnboardingViewModel
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    // The collected state's data must be an OnboardingIntroViewState, or the cast
                    // on the next line throws.
                    val state = collectState(viewModel.uiState, composer).value as ScreenState<*>
                    val analyticData = (state.data as OnboardingIntroViewState).onBoardingIntroUiData
                    composer.startReplaceGroup(1536525210)
                    val fragment = target as OnboardingIntroFragment
                    val drawable = analyticData.drawable
                    // The card gets the loaded title, description and drawable from the intro
                    // data, plus a remembered content lambda under a fixed key that captures the
                    // state, intro data and fragment.
                    ProgressCard(
                        loadString(composer, analyticData.title),
                        analyticData.description,
                        drawable,
                        rememberContentLambda(
                            -287139099,
                            ProgressItemContent(
                                uiState = state,
                                analyticData = analyticData,
                                fragment = fragment,
                            ),
                            composer,
                        ),
                        composer,
                        3072,
                        0,
                    )
                    val content: Unit? = Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1536524021)
                    if (content == null) {
                        FallbackContent(composer, 0)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1536551883)
                    // Uses or rather than ||, so both changed calls run and each input is
                    // recorded. If either reports a change, the effect is rebuilt with the current
                    // fragment and state.
                    val inputsChanged = composer.changed(fragment) or composer.changed(state)
                    var effect = composer.rememberedValue()
                    if (inputsChanged || effect === Composer.Empty) {
                        effect = ProgressItemEffect(fragment, state, null)
                        composer.updateRememberedValue(effect)
                    }
                    val block = effect as Function2<*, *, *>
                    composer.endReplaceGroup()
                    launchEffect(composer, block, content)
                }
            }
            else -> run {
                // This branch uses no Composer. The Bundle arrives as the second argument, and
                // target must be a ProgressFragment.
                val bundle = lazyListState as Bundle
                val viewModel = (target as ProgressFragment).viewModel
                bundle.getString("mottoKey")
                // Only goalsViewState is replaced, using the value from buildGoalsViewState, and
                // every other field of the state and its data is copied over unchanged.
                val uiState = viewModel.uiState as MutableStateFlow<ScreenState<ProgressUiState>>
                uiState.value = uiState.value.copy(
                    data = uiState.value.data.copy(
                        goalsViewState = viewModel.buildGoalsViewState(),
                    ),
                )
            }
        }
    }
}
