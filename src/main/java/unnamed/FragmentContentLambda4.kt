/*
 * Builds a composable screen body for one of two fragments, chosen by arity: the motto editor or
 * the steps logger. Each branch first checks the skip flags, then reads view model state through
 * collectState and caches every callback in its own keyed remembered slot. It then passes state
 * and callbacks to the screen composable and finally starts side effects bound to the fragment.
 * All shared state lives in the composer, and the cached callbacks mean repeated calls with the
 * same fragment and view model hand the same instances to the screen. The group calls and
 * remembered reads must run in the same order on every call.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.garvavia.personalMotto.edit.EditPersonalMottoFragment
import java.time.LocalDateTime

/**
 * arity 0 renders the motto editor and any other value the steps logger; receiver must be an
 * EditPersonalMottoFragment or a LogStepsFragment to match, or the cast in that branch throws
 * ClassCastException.
 */
class FragmentContentLambda4(
    val arity: Int,
    val receiver: Fragment
) : (Any?, Any?) -> Any? {

    /**
     * p1 must be the Composer and p2 a Number holding the change flags; any other types make the
     * casts throw.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (arity) {

            0 -> {
                val composer = p1 as Composer
                // Only the low two bits of the flags are tested: with p2 = 6, 6 and 3 gives 2, so
                // a skipping composer jumps to the group end and emits nothing new; with p2 = 7
                // the result is 3 and the body always runs.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fragment = receiver as EditPersonalMottoFragment
                    val viewModel = fragment.viewModel

                    // Takes the current value of the view model's state flow, which must be a
                    // UiState whose data is read below as an EditMottoState.
                    val uiState = collectState((viewModel.value as EditPersonalMottoViewModel).stateFlow(), composer).value as UiState

                    // Each startGroup, rememberedValue, endGroup block caches one callback. The
                    // callback is rebuilt only when composer.changed reports a new key (here the
                    // fragment) or the slot still holds Composer.Empty; otherwise the earlier
                    // instance is reused. Keep each block's startGroup and endGroup paired with
                    // the same key so every rememberedValue reads the slot its own block wrote.
                    composer.startGroup(-65042369)
                    val backChanged = composer.changed(fragment)
                    var onBack = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (backChanged || onBack === empty) {
                        onBack = MottoBackAction(0, fragment)
                        composer.updateRememberedValue(onBack)
                    }
                    composer.endGroup()
                    ModalSheetBackHandler(false, onBack as () -> Unit, composer, 0, 1)

                    // Any data type other than EditMottoState makes this cast throw.
                    val viewState = uiState.data as EditMottoState

                    // The three view model callbacks are bound method references keyed on the view
                    // model instance, so a new view model yields new references and the same one
                    // reuses the cached ones.
                    val actionViewModel = viewModel.value as EditPersonalMottoViewModel
                    composer.startGroup(-65037214)
                    val actionChanged = composer.changed(actionViewModel)
                    var onActionButtonPressed = composer.rememberedValue()
                    if (actionChanged || onActionButtonPressed === empty) {
                        onActionButtonPressed = actionViewModel::onActionButtonPressed
                        composer.updateRememberedValue(onActionButtonPressed)
                    }
                    composer.endGroup()

                    val textViewModel = viewModel.value as EditPersonalMottoViewModel
                    composer.startGroup(-65034850)
                    val textChanged = composer.changed(textViewModel)
                    var onMottoTextChange = composer.rememberedValue()
                    if (textChanged || onMottoTextChange === empty) {
                        onMottoTextChange = textViewModel::onMottoTextChange
                        composer.updateRememberedValue(onMottoTextChange)
                    }
                    composer.endGroup()

                    val backViewModel = viewModel.value as EditPersonalMottoViewModel
                    composer.startGroup(-65032742)
                    val backPressedChanged = composer.changed(backViewModel)
                    var onBackPressed = composer.rememberedValue()
                    if (backPressedChanged || onBackPressed === empty) {
                        onBackPressed = backViewModel::onBackPressed
                        composer.updateRememberedValue(onBackPressed)
                    }
                    composer.endGroup()

                    // The casts to function types hold because each slot was filled in its own
                    // block above with a reference of that shape.
                    MotivationScreen(
                        viewState,
                        onActionButtonPressed as (String) -> Unit,
                        onMottoTextChange as (String) -> Unit,
                        onBackPressed as () -> Unit,
                        composer,
                        0
                    )

                    // The message effect is created after the screen call, keyed on the fragment,
                    // and launchEffect receives Unit as its last argument.
                    composer.startGroup(-65030110)
                    val effectChanged = composer.changed(fragment)
                    var messageEffect = composer.rememberedValue()
                    if (effectChanged || messageEffect === empty) {
                        messageEffect = MottoMessageEffect(fragment, null)
                        composer.updateRememberedValue(messageEffect)
                    }
                    composer.endGroup()
                    launchEffect(composer, messageEffect as (Any?, Any?) -> Any?, Unit)
                }
            }

            else -> {
                // Every non-zero arity lands here and uses the same two-bit skip test as the motto
                // branch.
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fragment = receiver as LogStepsFragment

                    // Three flows are read: steps state, delete dialog visibility and activity
                    // state. Their values are cast to LogWeightViewState, Boolean and
                    // DateRangeState, so a mismatched type throws ClassCastException.
                    val logStepsUiState = collectState(fragment.stepsViewModel.stateFlow(), composer)
                    val showDeleteDialogFlow = collectState(fragment.stepsViewModel.deleteDialogVisible, composer)
                    val activityState = (collectState(fragment.activityViewModel.stateFlow(), composer).value as UiState).data as DateRangeState
                    val logStepsViewState = (logStepsUiState.value as UiState).data as LogWeightViewState
                    val showDeleteDialog = showDeleteDialogFlow.value as Boolean

                    // The next eight blocks share one pattern: a bound reference on
                    // fragment.stepsViewModel, keyed on that instance. A new view model rebuilds
                    // all eight, while the same one reuses the cached references.
                    val navigateBackViewModel = fragment.stepsViewModel
                    composer.startGroup(1570043001)
                    val navigateBackChanged = composer.changed(navigateBackViewModel)
                    var navigateBack = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (navigateBackChanged || navigateBack === empty) {
                        navigateBack = navigateBackViewModel::navigateBack
                        composer.updateRememberedValue(navigateBack)
                    }
                    composer.endGroup()

                    val saveViewModel = fragment.stepsViewModel
                    composer.startGroup(1570044954)
                    val saveChanged = composer.changed(saveViewModel)
                    var onSaveClicked = composer.rememberedValue()
                    if (saveChanged || onSaveClicked === empty) {
                        onSaveClicked = saveViewModel::onSaveClicked
                        composer.updateRememberedValue(onSaveClicked)
                    }
                    composer.endGroup()

                    val deleteViewModel = fragment.stepsViewModel
                    composer.startGroup(1570047004)
                    val deleteChanged = composer.changed(deleteViewModel)
                    var onDeleteClicked = composer.rememberedValue()
                    if (deleteChanged || onDeleteClicked === empty) {
                        onDeleteClicked = deleteViewModel::onDeleteClicked
                        composer.updateRememberedValue(onDeleteClicked)
                    }
                    composer.endGroup()

                    val dateTimeViewModel = fragment.stepsViewModel
                    composer.startGroup(1570049213)
                    val dateTimeChanged = composer.changed(dateTimeViewModel)
                    var dateTimeSelected = composer.rememberedValue()
                    if (dateTimeChanged || dateTimeSelected === empty) {
                        dateTimeSelected = dateTimeViewModel::dateTimeSelected
                        composer.updateRememberedValue(dateTimeSelected)
                    }
                    composer.endGroup()

                    val mainValueViewModel = fragment.stepsViewModel
                    composer.startGroup(1570051453)
                    val mainValueChanged = composer.changed(mainValueViewModel)
                    var updateMainValue = composer.rememberedValue()
                    if (mainValueChanged || updateMainValue === empty) {
                        updateMainValue = mainValueViewModel::mainValueUpdated
                        composer.updateRememberedValue(updateMainValue)
                    }
                    composer.endGroup()

                    val secondaryValueViewModel = fragment.stepsViewModel
                    composer.startGroup(1570053858)
                    val secondaryValueChanged = composer.changed(secondaryValueViewModel)
                    var updateSecondaryValue = composer.rememberedValue()
                    if (secondaryValueChanged || updateSecondaryValue === empty) {
                        updateSecondaryValue = secondaryValueViewModel::secondaryValueUpdated
                        composer.updateRememberedValue(updateSecondaryValue)
                    }
                    composer.endGroup()

                    val dismissViewModel = fragment.stepsViewModel
                    composer.startGroup(1570056808)
                    val dismissChanged = composer.changed(dismissViewModel)
                    var deleteDialogDismissed = composer.rememberedValue()
                    if (dismissChanged || deleteDialogDismissed === empty) {
                        deleteDialogDismissed = dismissViewModel::deleteWeightDialogDismissed
                        composer.updateRememberedValue(deleteDialogDismissed)
                    }
                    composer.endGroup()

                    val confirmViewModel = fragment.stepsViewModel
                    composer.startGroup(1570059368)
                    val confirmChanged = composer.changed(confirmViewModel)
                    var deleteDialogConfirmed = composer.rememberedValue()
                    if (confirmChanged || deleteDialogConfirmed === empty) {
                        deleteDialogConfirmed = confirmViewModel::deleteWeightDialogConfirmed
                        composer.updateRememberedValue(deleteDialogConfirmed)
                    }
                    composer.endGroup()

                    // The barcode and input source actions are keyed on the fragment, not the view
                    // model, and take the fixed integers 5 and 2 as their first argument.
                    composer.startGroup(1570062384)
                    val barcodeChanged = composer.changed(fragment)
                    var onBarcodeIconClick = composer.rememberedValue()
                    if (barcodeChanged || onBarcodeIconClick === empty) {
                        onBarcodeIconClick = BarcodeClickAction(5, fragment)
                        composer.updateRememberedValue(onBarcodeIconClick)
                    }
                    composer.endGroup()

                    composer.startGroup(1570065647)
                    val inputSourceChanged = composer.changed(fragment)
                    var onInputSourceChange = composer.rememberedValue()
                    if (inputSourceChanged || onInputSourceChange === empty) {
                        onInputSourceChange = InputSourceChangeAction(2, fragment)
                        composer.updateRememberedValue(onInputSourceChange)
                    }
                    composer.endGroup()

                    // Arguments are positional, and each callback is only cast to its function
                    // type. The two (String) -> Unit values and the several () -> Unit values
                    // could therefore be swapped without a compile error, so their order must
                    // match LogWeightScreen's parameters.
                    LogWeightScreen(
                        logStepsViewState,
                        showDeleteDialog,
                        navigateBack as () -> Unit,
                        onSaveClicked as () -> Unit,
                        onDeleteClicked as () -> Unit,
                        dateTimeSelected as (LocalDateTime) -> Unit,
                        updateMainValue as (String) -> Unit,
                        updateSecondaryValue as (String) -> Unit,
                        deleteDialogDismissed as () -> Unit,
                        deleteDialogConfirmed as () -> Unit,
                        onBarcodeIconClick as () -> Unit,
                        onInputSourceChange as () -> Unit,
                        activityState.unit,
                        composer,
                        0
                    )

                    // This startGroup has no endGroup before the three effects; the only endGroup
                    // in this tail follows the third. Any group nesting between the effects
                    // therefore depends on launchEffectAndStartGroup, so keep these calls and
                    // their order together when editing.
                    composer.startGroup(1570071001)
                    val messageChanged = composer.changed(fragment)
                    var messageEffect = composer.rememberedValue()
                    if (messageChanged || messageEffect === empty) {
                        messageEffect = LogWeightMessageEffect(fragment, null)
                        composer.updateRememberedValue(messageEffect)
                    }
                    launchEffectAndStartGroup(composer, Unit, messageEffect as (Any?, Any?) -> Any?, composer, 1570072949)

                    val navigationChanged = composer.changed(fragment)
                    var navigationEffect = composer.rememberedValue()
                    if (navigationChanged || navigationEffect === empty) {
                        navigationEffect = LogWeightNavigationEffect(fragment, null)
                        composer.updateRememberedValue(navigationEffect)
                    }
                    launchEffectAndStartGroup(composer, Unit, navigationEffect as (Any?, Any?) -> Any?, composer, 1570074780)

                    val activityNavigationChanged = composer.changed(fragment)
                    var activityNavigationEffect = composer.rememberedValue()
                    if (activityNavigationChanged || activityNavigationEffect === empty) {
                        activityNavigationEffect = ActivityNavigationEffect(fragment, null)
                        composer.updateRememberedValue(activityNavigationEffect)
                    }
                    composer.endGroup()
                    // The last effect is launched through launchEffect after the final endGroup,
                    // like the motto branch.
                    launchEffect(composer, activityNavigationEffect as (Any?, Any?) -> Any?, Unit)
                }
            }
        }
        // Both branches, including the skipped path, return Unit.
        return Unit
    }
}
