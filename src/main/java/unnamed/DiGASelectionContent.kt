/*
 * Composable content for a ComposeView inside a fragment. It obtains DiGASelectionViewModel from
 * the nearest ViewModelStoreOwner, reads the item list from the fragment's own view model state,
 * and renders DiGASelectionScreen with a selection callback. It also launches an effect tied to
 * the selection view model and the ComposeView. Both callback and effect are remembered in the
 * composer and rebuilt only when the instances they capture change.
 */
package unnamed

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import com.garvavia.ui.digaselection.DiGASelectionFragment

class DiGASelectionContent(
    val fragment: DiGASelectionFragment,
    val composeView: ComposeView,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // Low bits equal to 2 mean the caller reports no change; together with a skipping
        // composer, the whole body is skipped.
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(1729797275)
            val viewModelStoreOwner = LocalViewModelStoreOwner.current(composer)
            if (viewModelStoreOwner == null) {
                // Without an owner there is no store to hold the view model, so composition fails
                // here.
                throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            }
            // Uses the owner's default creation extras when it offers them, otherwise the empty
            // extras.
            val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                viewModelStoreOwner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
            val model = ViewModelKt.viewModel(
                Reflection.getOrCreateKotlinClass(DiGASelectionViewModel::class.java),
                viewModelStoreOwner,
                extras,
                composer
            )
            composer.endReplaceableGroup()
            val selectionViewModel = model as DiGASelectionViewModel
            // collectAsState makes this content recompose whenever the fragment view model's
            // uiState emits.
            val items = ((SnapshotStateKt.collectAsState(
                (fragment.viewModel.value as SelectionViewModel).uiState,
                composer
            ).value as UiState<*>).data as SelectionState).items

            composer.startReplaceGroup(374887406)
            val viewModelChanged = composer.changedInstance(selectionViewModel)
            var onSelect = composer.rememberedValue()
            val empty = Composer.Empty
            // Rebuilt when a different view model instance arrives or nothing was remembered yet,
            // so the screen keeps the same callback across recompositions.
            if (viewModelChanged || onSelect === empty) {
                onSelect = SelectionCallback(1, selectionViewModel)
                composer.updateRememberedValue(onSelect)
            }
            val onItemSelected = onSelect as Function1<Any?, Any?>
            composer.endReplaceGroup()
            DiGASelectionScreenKt.DiGASelectionScreen(items, onItemSelected, composer, 0)

            val effectKey = Unit
            composer.startReplaceGroup(374891380)
            val instanceChanged = composer.changedInstance(selectionViewModel)
            val composeView = this.composeView
            val keysChanged = instanceChanged or composer.changedInstance(composeView)
            var effect = composer.rememberedValue()
            // Rebuilt when either the view model or the ComposeView instance changed; the key
            // passed to the effect is Unit, which itself never changes.
            if (keysChanged || effect === empty) {
                effect = DiGASelectionEffect(selectionViewModel, composeView, null)
                composer.updateRememberedValue(effect)
            }
            val effectBlock = effect as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            EffectsKt.launchedEffect(composer, effectBlock, effectKey)
        }
        return Unit
    }
}
