/*
 * Renders a fragment's Compose content, picking the screen by a view index. Index 0 draws the
 * blood pressure log screen, and any other index draws the nutrition compass screen. Each branch
 * collects its view models' state flows as Compose state and casts the held data to the expected
 * screen state. It then starts the fragment's observers in effects keyed on Unit, so they start
 * once when this content enters composition.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.garvavia.ui.nutritionCompassUi.NutritionCompassFeedbackFragment

class FragmentComposeContent(private val viewIndex: Int, private val fragment: Fragment) {

    @Composable
    operator fun invoke() {
        when (viewIndex) {
            0 -> {

                // The fragment itself serves as the view model; a fragment of another type makes
                // this cast throw ClassCastException.
                val viewModel: LogBloodPressureViewModel = fragment as LogBloodPressureViewModel
                val editState = viewModel.editViewModel().state().collectAsState()
                val savingState = viewModel.editViewModel().loadingState.collectAsState()
                val rangeViewModel = viewModel.dateRangeViewModel()
                val dateRangeStateValue = rangeViewModel.state().collectAsState()

                // The collected data must be a BloodPressureState and a DateRangeState, or these
                // casts throw.
                val editUiState = editState.value.data as BloodPressureState
                val isSaving = savingState.value
                val dateRangeUiState = dateRangeStateValue.value.data as DateRangeState

                val logDateBound = dateRangeUiState.logDateBound


                // Every user action goes to the edit view model; only the date bound comes from
                // the date range view model.
                BloodPressureScreen(
                    editUiState = editUiState,
                    isSaving = isSaving,
                    onPressBack = viewModel.editViewModel()::navigateBack,
                    onPressSave = viewModel.editViewModel()::onSaveClicked,
                    onPressDelete = viewModel.editViewModel()::onDeleteClicked,
                    onConfirmDelete = viewModel.editViewModel()::deleteBloodPressureLogConfirmed,
                    onDismissDelete = viewModel.editViewModel()::deleteBloodPressureLogDismissed,
                    onDateTimeChanged = viewModel.editViewModel()::dateTimeSelected,
                    onSystolicPressureChanged = viewModel.editViewModel()::systolicPressureUpdated,
                    onDiastolicPressureChanged = viewModel.editViewModel()::diastolicPressureUpdated,
                    onPulseChanged = viewModel.editViewModel()::pulseUpdated,
                    onContinueEditingClicked = viewModel.editViewModel()::closeUnsavedChangesDialog,
                    logDateBound = logDateBound
                )

                // Three separate effects give each observer its own coroutine, so a long-running
                // observer does not hold up the next. The Unit key keeps them from restarting on
                // recomposition, and they are cancelled when this content leaves composition.
                LaunchedEffect(Unit) {
                    viewModel.observeEvents()
                }

                LaunchedEffect(Unit) {
                    viewModel.observeDismiss()
                }

                LaunchedEffect(Unit) {
                    viewModel.observeSideEffects()
                }
            }

            else -> {
                // Fails with an error when the composition provides no store owner.
                val viewModelStoreOwner = LocalViewModelStoreOwner.current
                    ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

                // The factory, owner and creation extras together decide which view model instance
                // is resolved.
                val factory = ViewModelProviderHelper.rememberViewModelFactory(viewModelStoreOwner)

                // Owners with a default factory supply their own creation extras; other owners get
                // empty extras.
                val creationExtras: CreationExtras =
                    if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                        viewModelStoreOwner.defaultViewModelCreationExtras
                    } else {
                        CreationExtras.Empty
                    }

                val viewModel: NutritionCompassViewModel = ViewModelResolver.resolve(
                    NutritionCompassViewModel::class.java,
                    viewModelStoreOwner,
                    factory,
                    creationExtras
                )


                val stateValue = viewModel.state().collectAsState()

                // The state data must be a NutritionCompassViewState, or this cast throws.
                val uiState = (stateValue.value.data as NutritionCompassViewState)

                WeightLogSuccessContent {
                    RecipeScreenContent(
                        state = uiState,
                        viewModel = viewModel
                    )
                }

                // The fragment also supplies the feedback effect, so it must be a
                // NutritionCompassFeedbackFragment.
                val viewModelFeedback: NutritionCompassFeedbackFragment =
                    fragment as NutritionCompassFeedbackFragment

                // Hands the resolved view model to the fragment's feedback effect once per entry
                // into composition.
                LaunchedEffect(Unit) {
                    viewModelFeedback.feedbackEffect(viewModel)
                }
            }
        }
    }
}
