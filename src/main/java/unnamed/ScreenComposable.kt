/*
 * Renders one of four compose bodies chosen by kind, each casting receiver to the type it needs: a
 * symptom log screen built from two view models, a CompositionLocalProvider wrapping a content
 * lambda, a prescription selection screen that obtains its view model from the current
 * ViewModelStoreOwner, and a generic ComposeScreen with an effect and a back handler. Every branch
 * skips its work when the low two bits of changed equal 2 and the composer reports skipping.
 * Callbacks and effect objects are stored with composer.cache, keyed on the instances they
 * capture, so they are rebuilt only when those instances change.
 */
package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.cache
import androidx.compose.runtime.internal.ComposableLambda
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.garvavia.ui.prescriptionSelection.PrescriptionSelectionFragment
import kotlinx.coroutines.launch

/**
 * Compose content of several screens, selected by [kind]; [receiver] is the screen that owns it.
 */
class ScreenComposable(val kind: Int, val receiver: Any) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    when (kind) {
      0 -> {
        if ((changed and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // receiver must be a SymptomLogFragment here; any other type fails the cast with
          // ClassCastException.
          val fragment = receiver as SymptomLogFragment
          // Both states are read as ScreenState and their data is cast to the concrete state
          // types, so a different data type fails the cast.
          val viewState = collectState(fragment.viewModel.uiState(), composer).value as ScreenState
          val selectedDate =
            (collectState(fragment.dateViewModel().uiState(), composer).value as ScreenState).data as SelectedDateState
          val state = viewState.data as SymptomLogState
          val isLoading = state.isLoading

          val dateTimeViewModel = fragment.viewModel
          // Each callback sits in its own replace group with a fixed key and is cached on
          // composer.changed of the view model, so the screen receives the same method reference
          // on every recomposition until fragment.viewModel yields a different instance.
          composer.startReplaceGroup(1774905850)
          val onDateTimeChanged =
            composer.cache(composer.changed(dateTimeViewModel)) { dateTimeViewModel::onDateTimeChanged }
          composer.endReplaceGroup()

          val noSymptomsViewModel = fragment.viewModel
          composer.startReplaceGroup(1774908028)
          val onNoSymptomsToggled =
            composer.cache(composer.changed(noSymptomsViewModel)) { noSymptomsViewModel::onNoSymptomsToggled }
          composer.endReplaceGroup()

          val symptomViewModel = fragment.viewModel
          composer.startReplaceGroup(1774910169)
          val onSymptomToggled =
            composer.cache(composer.changed(symptomViewModel)) { symptomViewModel::onSymptomToggled }
          composer.endReplaceGroup()

          val intensityViewModel = fragment.viewModel
          composer.startReplaceGroup(1774912514)
          val onSymptomIntensityUpdated =
            composer.cache(composer.changed(intensityViewModel)) { intensityViewModel::onSymptomIntensityUpdated }
          composer.endReplaceGroup()

          val saveViewModel = fragment.viewModel
          composer.startReplaceGroup(1774914742)
          val onSaveClicked = composer.cache(composer.changed(saveViewModel)) { saveViewModel::onSaveClicked }
          composer.endReplaceGroup()

          val deleteViewModel = fragment.viewModel
          composer.startReplaceGroup(1774916664)
          val onDeleteClicked = composer.cache(composer.changed(deleteViewModel)) { deleteViewModel::onDeleteClicked }
          composer.endReplaceGroup()

          val dismissViewModel = fragment.viewModel
          composer.startReplaceGroup(1774919302)
          val onConfirmationDialogDismissed =
            composer.cache(composer.changed(dismissViewModel)) { dismissViewModel::onConfirmationDialogDismissed }
          composer.endReplaceGroup()

          val confirmDeleteViewModel = fragment.viewModel
          composer.startReplaceGroup(1774921786)
          val onDeleteConfirmed =
            composer.cache(composer.changed(confirmDeleteViewModel)) { confirmDeleteViewModel::onDeleteConfirmed }
          composer.endReplaceGroup()

          val unsavedDismissViewModel = fragment.viewModel
          composer.startReplaceGroup(1774924360)
          val onUnsavedChangesDialogDismissed = composer.cache(composer.changed(unsavedDismissViewModel)) {
            unsavedDismissViewModel::onUnsavedChangesDialogDismissed
          }
          composer.endReplaceGroup()

          val unsavedConfirmViewModel = fragment.viewModel
          composer.startReplaceGroup(1774927368)
          val onUnsavedChangesDialogConfirmed = composer.cache(composer.changed(unsavedConfirmViewModel)) {
            unsavedConfirmViewModel::onUnsavedChangesDialogConfirmed
          }
          composer.endReplaceGroup()

          val backViewModel = fragment.viewModel
          composer.startReplaceGroup(1774929782)
          val onBackPressed = composer.cache(composer.changed(backViewModel)) { backViewModel::onBackPressed }
          composer.endReplaceGroup()

          // State fields and callbacks are passed positionally, so their order must match the
          // parameters of SymptomLogScreen.
          SymptomLogScreen(
            isLoading,
            state.selectedSymptoms,
            state.validationState,
            state.symptomsConfiguration,
            state.noSymptomsReason,
            state.noSymptomsExclusivityAlert,
            state.toggleableSymptoms,
            state.showDeleteConfirmation,
            state.showUnsavedChangesDialog,
            state.isSaveEnabled,
            onNoSymptomsToggled,
            onSymptomToggled,
            onSymptomIntensityUpdated,
            onSaveClicked,
            onDeleteClicked,
            onConfirmationDialogDismissed,
            onDeleteConfirmed,
            onUnsavedChangesDialogDismissed,
            onUnsavedChangesDialogConfirmed,
            onBackPressed,
            onDateTimeChanged,
            selectedDate.date,
            composer,
            0,
          )

          // The three effect objects are created once per fragment instance; the navigation and
          // message effects are started inside this group under their own keys with Unit as the
          // key, while the result effect is launched after the group closes.
          composer.startReplaceGroup(1774934110)
          val navigationEffect =
            composer.cache(composer.changed(fragment)) { SymptomLogNavigationEffect(fragment, null) }
          launchEffectInNextGroup(composer, Unit, navigationEffect, composer, 1774936217)
          val messageEffect = composer.cache(composer.changed(fragment)) { SymptomLogMessageEffect(fragment, null) }
          launchEffectInNextGroup(composer, Unit, messageEffect, composer, 1774938168)
          val resultEffect = composer.cache(composer.changed(fragment)) { SymptomLogResultEffect(fragment, null) }
          composer.endReplaceGroup()
          launchSideEffect(composer, resultEffect, Unit)
        }
      }
      1 -> {
        if ((changed and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // Supplies ThemeDefaults for LocalWeightLogScreenUi and a border of width 2 in the
          // current primary color for FalseStateBorder, then composes receiver, which must be a
          // ComposableLambda, with those values in scope.
          CompositionLocalProvider(
            arrayOf<ProvidedValue<*>>(
              LocalWeightLogScreenUi.provides(ThemeDefaults),
              ToggleDefaults.FalseStateBorder.provides(BorderSpec(2, composer.consume(LocalColors).primary)),
            ),
            receiver as ComposableLambda,
            composer,
            8,
          )
        }
      }
      2 -> {
        // This is the same skip test as in the other branches, written inverted, with the skip
        // path in the else.
        if ((changed and 3) != 2 || !composer.skipping) {
          composer.startReplaceableGroup(1890788296)
          // Composing this branch without a ViewModelStoreOwner in scope throws
          // IllegalStateException.
          val owner = currentViewModelStoreOwner(composer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
          val factory = createViewModelFactory(owner, composer)
          composer.startReplaceableGroup(1729797275)
          // Uses the owner's default creation extras when it offers a default factory, and empty
          // extras otherwise.
          val extras =
            if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
          val viewModel = getViewModel(
            PrescriptionSelectionViewModel::class.java,
            owner,
            factory,
            extras,
            composer,
          ) as PrescriptionSelectionViewModel
          composer.endReplaceableGroup()
          composer.endReplaceableGroup()
          val fragment = receiver as PrescriptionSelectionFragment
          val diGAs = ((collectState(fragment.digaListViewModel.uiState(), composer).value as ScreenState).data
            as DigaListState).diGAs

          // Preselect the DiGA whose id the view model was opened with
          val diga = diGAs.firstOrNull { it.id == viewModel.digaId.value }
          // If no DiGA matches the id, nothing is preselected and no prescriptions are loaded.
          // Done once per view model and DiGA, not again on every recomposition.
          composer.startReplaceGroup(76322904)
          // The load runs in viewModelScope on the view model's dispatcher, so it is cancelled
          // when the view model is cleared; selectedDiga is assigned before the launch.
          composer.cache(composer.changed(viewModel) or composer.changed(diga)) {
            if (diga != null) {
              viewModel.selectedDiga = diga
              viewModel.viewModelScope.launch(viewModel.dispatcher, block = LoadPrescriptionsTask(viewModel, null))
            }
          }
          composer.endReplaceGroup()

          composer.startReplaceGroup(76325357)
          // Both callbacks are cached on the view model, so a new view model instance produces new
          // references.
          val onPrescriptionNumberSelected =
            composer.cache(composer.changed(viewModel)) { viewModel::onPrescriptionNumberSelected }
          composer.endReplaceGroup()

          composer.startReplaceGroup(76327806)
          val onBackPressed = composer.cache(composer.changed(viewModel)) { viewModel::onBackPressed }
          composer.endReplaceGroup()

          PrescriptionSelectionUi(viewModel, onPrescriptionNumberSelected, onBackPressed, composer, 0)

          composer.startReplaceGroup(76330438)
          // The effect is rebuilt when either the fragment or the view model changes, and it is
          // started after the UI call.
          val selectionEffect = composer.cache(composer.changed(fragment) or composer.changed(viewModel)) {
            PrescriptionSelectionEffect(fragment, viewModel, null)
          }
          composer.endReplaceGroup()
          launchSideEffect(composer, selectionEffect, Unit)
        } else {
          composer.skipToGroupEnd()
        }
      }
      else -> {
        if ((changed and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // receiver must be a ComposeScreen; its own Content renders first, then its effect and
          // back callback are cached per screen instance.
          val screen = receiver as ComposeScreen
          screen.Content(composer, 0)
          composer.startReplaceGroup(-1587332840)
          val screenEffect = composer.cache(composer.changed(screen)) { ComposeScreenEffect(screen, null) }
          launchEffectInNextGroup(composer, Unit, screenEffect, composer, -1587331294)
          val onBack = composer.cache(composer.changed(screen)) { ScreenCallback(6, screen) }
          composer.endReplaceGroup()
          // BackHandler receives false as its enabled flag, so the cached onBack callback is
          // registered but does not intercept back presses while the flag stays false.
          BackHandler(false, onBack, composer, 0, 1)
        }
      }
    }
  }
}
