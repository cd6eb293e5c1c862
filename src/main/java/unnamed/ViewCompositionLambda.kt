/*
 * Three composable overloads. The first binds the medication form to the fragment's view models
 * and starts the fragment's observers. The second shows the signup code explainer and passes its
 * request events on to the fragment. The third gives its content a bounded ripple in the theme's
 * colour.
 */
package unnamed

import androidx.compose.foundation.LocalIndication
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun ViewCompositionLambda(fragment: NavigationFragment) {
    // `collectAsState` recomposes on every emission from either view model; from the nutrition
    // state only its `date` is used.
    val viewState = fragment.viewModel.state.collectAsState().value.data
    val nutritionState = fragment.nutritionViewModel.state.collectAsState().value.data

    // The arguments are positional, so their order must match the parameter list of
    // `LogMedicationContent`. Each lambda forwards a user action to the fragment.
    LogMedicationContent(
        viewState.dateTime,
        viewState.medicationName,
        viewState.medicationOptions,
        viewState.selectedMedication,
        viewState.dosage,
        viewState.dosageUnit,
        viewState.notes,
        viewState.showDatePicker,
        viewState.showTimePicker,
        viewState.showMedicationPicker,
        viewState.isSaveEnabled,
        viewState.isEditing,
        viewState.showDeleteDialog,
        { fragment.onDateClicked() },
        { fragment.onTimeClicked() },
        { fragment.onTypeClicked() },
        { fragment.onAmountChanged(it) },
        { fragment.onNoteChanged(it) },
        { fragment.onDone() },
        { fragment.onCancel() },
        { fragment.onDeleteClicked() },
        { fragment.onDeleteDismissed() },
        nutritionState.date
    )
    // With the `Unit` key, each effect starts once when the composable enters composition and is
    // cancelled when it leaves. The three observers run in separate coroutines, so a collector
    // that keeps running does not block the others.
    LaunchedEffect(Unit) {
        fragment.observeNavigation()
    }
    LaunchedEffect(Unit) {
        fragment.observeErrors()
    }
    LaunchedEffect(Unit) {
        fragment.observeDeletion()
    }
}

@Composable
fun ViewCompositionLambda(fragment: SignupCodeExplainerFragment) {

    val viewModel = hiltViewModel<SignupCodeExplainerViewModel>()
    // Reading the state subscribes this composition to its updates.
    val viewState = viewModel.state.collectAsState().value.data

    SignupCodeExplainerContent(
        onRequestCodePressed = viewModel::onRequestCodePressed
    )
    // Each emitted value is ignored; every emission simply calls `onRequestCode` on the fragment.
    LaunchedEffect(Unit) {
        viewModel.requestCodeEvents.collect { fragment.onRequestCode() }
    }

}

@Composable
fun ViewCompositionLambda(content: @Composable () -> Unit) {
    // Everything inside `content` that reads `LocalIndication` gets a ripple kept within its
    // bounds, in the theme's ripple colour.
    CompositionLocalProvider(
        LocalIndication provides ripple(bounded = true, color = LocalDigaColors.current.rippleColor),
        content = content
    )
}
