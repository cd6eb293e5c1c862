/*
 * Chooses what a home content scope shows from the current UI state: an offline error, a failure
 * error, or the full home content. Offline, meaning content.isOnline is false, is checked first,
 * so an offline state with a Failure status still shows the offline view. Both error views get a
 * retry callback bound to the view model's onTryAgainClicked, remembered per view model instance.
 */
package unnamed

import androidx.compose.runtime.Composer
import com.garvavia.ui.home.HomeViewModel
import com.garvavia.ui.home.HomeViewState

class ErrorRetryContent(
    @JvmField val uiState: UiStateHolder,
    @JvmField val viewModel: HomeViewModel,
    @JvmField val colors: HomeColors
) : Function3<ContentScope, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ContentScope, composer: Composer, changed: Int) {
        var dirty = changed
        // If the caller's flags say nothing about scope (bits 1 and 2 clear), the composer is
        // asked: 4 marks scope as changed, 2 as unchanged.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        // Skips only when bits 1 and 4 are set and bit 0 is clear; for example, dirty 18 masks to
        // 18 and skips, while dirty 20 masks to 16 and recomposes.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val state = uiState
            // content must be a HomeViewState, or the cast throws ClassCastException.
            val isOnline = (state.value.content as HomeViewState).isOnline
            if (!isOnline) {
                composer.startReplaceGroup(-1498808574)
                composer.startReplaceGroup(-1498808048)
                // The retry reference is recreated when viewModel is a different instance or on
                // first composition; otherwise the remembered one is reused.
                val viewModelChanged = composer.changedInstance(viewModel)
                var rememberedRetry = composer.rememberedValue()
                if (viewModelChanged || rememberedRetry === Composer.Empty) {
                    rememberedRetry = OfflineRetryReference(
                        0,
                        viewModel,
                        HomeViewModel::class.java,
                        "onTryAgainClicked",
                        "onTryAgainClicked()V",
                        0
                    )
                    composer.updateRememberedValue(rememberedRetry)
                }
                composer.endReplaceGroup()
                ErrorContent.offline(
                    rememberedRetry as () -> Unit,
                    composer,
                    0
                )
                composer.endReplaceGroup()
            } else if (state.value.status is Failure) {
                composer.startReplaceGroup(-1498805376)
                composer.startReplaceGroup(-1498804912)
                val viewModelChanged = composer.changedInstance(viewModel)
                var rememberedRetry = composer.rememberedValue()
                if (viewModelChanged || rememberedRetry === Composer.Empty) {
                    rememberedRetry = FailureRetryReference(
                        0,
                        viewModel,
                        HomeViewModel::class.java,
                        "onTryAgainClicked",
                        "onTryAgainClicked()V",
                        0
                    )
                    composer.updateRememberedValue(rememberedRetry)
                }
                composer.endReplaceGroup()
                ErrorContent.failure(
                    rememberedRetry as () -> Unit,
                    composer,
                    0
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1498802996)
                val gridData = state.value.content as HomeViewState
                val bannerData = state.value.status
                // (dirty shl 9) and 0x1c00 moves the scope's bits into the slot of render's fourth
                // argument: dirty 4 gives 0x800, which with 0x8000 becomes 0x8800.
                HomeScreenContent.render(
                    viewModel,
                    gridData,
                    bannerData,
                    scope,
                    colors,
                    composer,
                    ((dirty shl 9) and 0x1c00) or 0x8000
                )
                composer.endReplaceGroup()
            }
        }
    }
}
