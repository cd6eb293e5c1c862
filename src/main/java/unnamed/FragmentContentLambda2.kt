/*
 * Composes one of three fragment screens, chosen by kind. Kind 0 wraps FragmentContentLambda for
 * an AccessCodeFragment in ThemedDialogContent, and kind 1 passes a CreateGoalFragment's view
 * model to CreateGoalContent. Any other kind builds WeightEditScreen for a WeightEditFragment.
 * Each branch skips itself when the low two bits of changed equal 2 and the composer is skipping.
 * The weight branch reads two view-model states, remembers one callback per action keyed on the
 * fragment, passes the state fields and callbacks to the screen, then launches three effects. kind
 * must match the fragment's real type, because each branch casts fragment and a mismatch throws
 * ClassCastException.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.garvavia.createGoal.CreateGoalFragment
import com.garvavia.createGoal.CreateGoalViewModel
import com.garvavia.digaReprescription.ui.accessCode.AccessCodeFragment

class FragmentContentLambda2(
    @JvmField val kind: Int,
    @JvmField val fragment: Fragment,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Only the two lowest bits of changed are tested. When they equal 2 and the
                // composer is skipping, the branch emits nothing and jumps to the group end.
                if ((changed and 0b11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The dialog content lambda is remembered under a fixed key, so the same
                    // lambda is reused across recompositions.
                    AppUtils.ThemedDialogContent(
                        false,
                        ComposableLambdas.rememberLambda(
                            -1340171377,
                            FragmentContentLambda(0, fragment as AccessCodeFragment),
                            composer,
                        ),
                        composer,
                        48,
                    )
                }
            }

            1 -> {
                if ((changed and 0b11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The view model comes from viewModel.value. Passing 0 as changed leaves
                    // CreateGoalContent with no change information from this caller.
                    val fragmentVm = (fragment as CreateGoalFragment).viewModel.value as CreateGoalViewModel
                    CreateGoalContent(fragmentVm, composer, 0)
                }
            }

            else -> {
                if ((changed and 0b11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val frag = fragment as WeightEditFragment
                    // Both collectAsState calls unwrap UiContent to a specific payload type, and a
                    // different payload throws ClassCastException. They run on every composition,
                    // so the composer's remembered slots stay in the same order.
                    val state = (ComposeHelpers.collectAsState(frag.sessionViewModel.value.metadata, composer).value
                        as UiContent).value as WeightUiState
                    // The second state comes from the log view model and supplies the calendar
                    // date passed last to WeightEditScreen.
                    val calendar = (ComposeHelpers.collectAsState(frag.getLogViewModel().metadata, composer).value
                        as UiContent).value as CalendarDate
                    val dateTime = state.dateTime
                    val date = calendar.date

                    // Each callback sits in its own replace group with a distinct fixed key and is
                    // recreated only when frag changes. WeightEditScreen therefore receives the
                    // same lambda instances across recompositions.
                    composer.startReplaceGroup(1363748855)
                    val backPressChanged = composer.changed(frag)
                    var backPressValue = composer.rememberedValue()
                    if (backPressChanged || backPressValue === Composer.Empty) {
                        // The lambda captures frag, which is why frag is the change key.
                        backPressValue = { frag.backCallback.remove() }
                        composer.updateRememberedValue(backPressValue)
                    }
                    val onBackPress = backPressValue as () -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(1363750871)
                    val saveChanged = composer.changed(frag)
                    var saveValue = composer.rememberedValue()
                    if (saveChanged || saveValue === Composer.Empty) {
                        saveValue = { frag.onSave() }
                        composer.updateRememberedValue(saveValue)
                    }
                    val onSaveClick = saveValue as () -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(1363752953)
                    val deleteChanged = composer.changed(frag)
                    var deleteValue = composer.rememberedValue()
                    if (deleteChanged || deleteValue === Composer.Empty) {
                        deleteValue = { frag.onDelete() }
                        composer.updateRememberedValue(deleteValue)
                    }
                    val onDeleteClick = deleteValue as () -> Unit
                    composer.endReplaceGroup()

                    // The one-argument callbacks, for date, time, value, note, tag and meal,
                    // forward their argument unchanged to the fragment's handler, whatever its
                    // type.
                    composer.startReplaceGroup(1363755198)
                    val dateChanged = composer.changed(frag)
                    var dateValue = composer.rememberedValue()
                    if (dateChanged || dateValue === Composer.Empty) {
                        dateValue = { x: Any? -> frag.onDateChange(x) }
                        composer.updateRememberedValue(dateValue)
                    }
                    val onDateChange = dateValue as (Any?) -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(1363757466)
                    val timeChanged = composer.changed(frag)
                    var timeValue = composer.rememberedValue()
                    if (timeChanged || timeValue === Composer.Empty) {
                        timeValue = { x: Any? -> frag.onTimeChange(x) }
                        composer.updateRememberedValue(timeValue)
                    }
                    val onTimeChange = timeValue as (Any?) -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(1363759709)
                    val valueChanged = composer.changed(frag)
                    var valueValue = composer.rememberedValue()
                    if (valueChanged || valueValue === Composer.Empty) {
                        valueValue = { x: Any? -> frag.onValueChange(x) }
                        composer.updateRememberedValue(valueValue)
                    }
                    val onValueChange = valueValue as (Any?) -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(1363762111)
                    val noteChanged = composer.changed(frag)
                    var noteValue = composer.rememberedValue()
                    if (noteChanged || noteValue === Composer.Empty) {
                        noteValue = { x: Any? -> frag.onNoteChange(x) }
                        composer.updateRememberedValue(noteValue)
                    }
                    val onNoteChange = noteValue as (Any?) -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(1363764905)
                    val tagChanged = composer.changed(frag)
                    var tagValue = composer.rememberedValue()
                    if (tagChanged || tagValue === Composer.Empty) {
                        tagValue = { x: Any? -> frag.onTagChange(x) }
                        composer.updateRememberedValue(tagValue)
                    }
                    val onTagChange = tagValue as (Any?) -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(1363768075)
                    val mealChanged = composer.changed(frag)
                    var mealValue = composer.rememberedValue()
                    if (mealChanged || mealValue === Composer.Empty) {
                        mealValue = { x: Any? -> frag.onMealChange(x) }
                        composer.updateRememberedValue(mealValue)
                    }
                    val onMealChange = mealValue as (Any?) -> Unit
                    composer.endReplaceGroup()

                    // The cancel, confirm, dismiss and retry callbacks take no argument and call
                    // the fragment directly.
                    composer.startReplaceGroup(1363771425)
                    val cancelChanged = composer.changed(frag)
                    var cancelValue = composer.rememberedValue()
                    if (cancelChanged || cancelValue === Composer.Empty) {
                        cancelValue = { frag.onCancel() }
                        composer.updateRememberedValue(cancelValue)
                    }
                    val onCancelClick = cancelValue as () -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(1363773883)
                    val confirmChanged = composer.changed(frag)
                    var confirmValue = composer.rememberedValue()
                    if (confirmChanged || confirmValue === Composer.Empty) {
                        confirmValue = { frag.onConfirm() }
                        composer.updateRememberedValue(confirmValue)
                    }
                    val onConfirmClick = confirmValue as () -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(1363776617)
                    val dismissChanged = composer.changed(frag)
                    var dismissValue = composer.rememberedValue()
                    if (dismissChanged || dismissValue === Composer.Empty) {
                        dismissValue = { frag.onDismiss() }
                        composer.updateRememberedValue(dismissValue)
                    }
                    val onDismissClick = dismissValue as () -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(1363779785)
                    val retryChanged = composer.changed(frag)
                    var retryValue = composer.rememberedValue()
                    if (retryChanged || retryValue === Composer.Empty) {
                        retryValue = { frag.onRetry() }
                        composer.updateRememberedValue(retryValue)
                    }
                    val onRetryClick = retryValue as () -> Unit
                    composer.endReplaceGroup()

                    // Arguments follow a fixed order: date-time and the state fields, then the
                    // callbacks, then the calendar date, with 0 as the changed flags.
                    WeightEditScreen(
                        dateTime,
                        state.title,
                        state.subtitle,
                        state.hint,
                        state.value,
                        state.subValue,
                        state.note,
                        state.tag,
                        state.meal,
                        state.deleteVisible,
                        state.deleteEnabled,
                        state.cancelEnabled,
                        state.confirmEnabled,
                        state.deleteConfirmDialogVisible,
                        state.loading,
                        state.error,
                        onBackPress,
                        onSaveClick,
                        onDeleteClick,
                        onDateChange,
                        onTimeChange,
                        onValueChange,
                        onNoteChange,
                        onTagChange,
                        onMealChange,
                        onCancelClick,
                        onConfirmClick,
                        onDismissClick,
                        onRetryClick,
                        date,
                        composer,
                        0,
                    )
                    // A constant key shared by the three effects below.
                    val key = Unit

                    // The init, events and result effects are each remembered against frag and
                    // launched in this order. launchAndRegroup also receives the composer and the
                    // group key for the next part.
                    composer.startReplaceGroup(1363784826)
                    val initChanged = composer.changed(frag)
                    var initEffect = composer.rememberedValue()
                    if (initChanged || initEffect === Composer.Empty) {
                        initEffect = WeightEditInitEffect(frag, null)
                        composer.updateRememberedValue(initEffect)
                    }
                    GroupedEffects.launchAndRegroup(composer, key, initEffect as (Any?, Any?) -> Any?, composer, 1363786933)

                    val eventsChanged = composer.changed(frag)
                    var eventsEffect = composer.rememberedValue()
                    if (eventsChanged || eventsEffect === Composer.Empty) {
                        eventsEffect = WeightEditEventsEffect(frag, null)
                        composer.updateRememberedValue(eventsEffect)
                    }
                    GroupedEffects.launchAndRegroup(composer, key, eventsEffect as (Any?, Any?) -> Any?, composer, 1363788884)

                    val resultChanged = composer.changed(frag)
                    var resultEffect = composer.rememberedValue()
                    if (resultChanged || resultEffect === Composer.Empty) {
                        resultEffect = WeightEditResultEffect(frag, null)
                        composer.updateRememberedValue(resultEffect)
                    }
                    // The replace group closes before the result effect is launched. This effect
                    // goes through Effects.launchEffect, while the first two went through
                    // GroupedEffects.
                    val lastEffect = resultEffect as (Any?, Any?) -> Any?
                    composer.endReplaceGroup()
                    Effects.launchEffect(composer, lastEffect, key)
                }
            }
        }
    }
}
