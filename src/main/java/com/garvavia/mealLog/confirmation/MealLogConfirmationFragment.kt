/*
 * Hosts the meal-log confirmation screen as a Compose view inside a Hilt fragment. The
 * fragment-scoped MealLogConfirmationViewModel supplies the screen state and receives back, save
 * and delete actions. The activity-scoped MeasurementViewModel supplies the date filter handed to
 * the screen. Flags in the view model state decide which confirmation dialog appears; dismissing
 * or confirming one writes back a copied state with that flag cleared. A confirmed action either
 * sends a HomeScreen navigation event or launches a delete on the view model's own scope, while
 * ConfirmationStateObserver is started once per composition.
 */
package com.garvavia.mealLog.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.garvavia.diga.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import unnamed.AppDialog
import unnamed.AppDialogData
import unnamed.AppScaffold
import unnamed.Bulletin
import unnamed.LocalAppColors
import unnamed.MealLogEntryActions
import unnamed.MeasurementViewModel
import unnamed.ToolbarActionButton

@AndroidEntryPoint
class MealLogConfirmationFragment : MealLogConfirmationBaseFragment() {

    /**
     * Scoped to this fragment, so its state and dialog flags live as long as the fragment's view
     * model store.
     */
    val mealLogViewModel: MealLogConfirmationViewModel by viewModels()
    /**
     * Activity-scoped, so the date range it holds is shared with other fragments of the same
     * activity.
     */
    private val toolbarViewModel: MeasurementViewModel by activityViewModels()

    @Inject
    lateinit var syncApi: Bulletin

    lateinit var mealLogNavigator: MealLogEntryActions

    @Inject
    lateinit var dispatcher: CoroutineDispatcher

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so the
            // collectors below stop with the fragment view rather than with the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state by mealLogViewModel.state.collectAsState()
                val dateRange by toolbarViewModel.state.collectAsState()
                // The filter comes from the toolbar view model's state and is passed to the screen
                // unchanged.
                val dateFilter = dateRange.data
                // Routes the system back gesture through the same onBackPressed handler as the
                // toolbar arrow, so both paths behave alike.
                BackHandler { mealLogViewModel.onBackPressed() }
                val screen = state.value
                // The check button is enabled, and tinted with the primary colour, only while the
                // screen state says saving is allowed; otherwise it uses the inactive icon colour.
                AppScaffold(
                    title = R.string.log_food,
                    backgroundColor = LocalAppColors.current.toolbarBackground,
                    onBackClick = { mealLogViewModel.onBackPressed() },
                    actions = {
                        val isEnabled = screen.actionButtonEnabled
                        ToolbarActionButton(
                            modifier = Modifier.testTag("toolbarActionButton"),
                            isEnabled = isEnabled,
                            icon = R.drawable.check_true,
                            iconTint = if (isEnabled) LocalAppColors.current.primary else LocalAppColors.current.inactiveIcon,
                            onClick = { mealLogViewModel.onSaveClicked() }
                        )
                    },
                    bottomBar = {
                        MealLogConfirmationContent(
                            state = screen,
                            fragment = this@MealLogConfirmationFragment
                        )
                    }
                ) {
                    MealLogConfirmationScreen(
                        PaddingValues(),
                        fragment = this@MealLogConfirmationFragment,
                        dateFilter,
                        state = screen,
                    )
                    // Composed after the screen inside the scaffold content, so a dialog is drawn
                    // over it whenever one of the state's flags is set.
                    showConfirmationDialogs()
                }
                // Keyed on Unit, so the observer starts once when this composition enters and is
                // cancelled when it leaves; a recomposition does not restart it.
                LaunchedEffect(Unit) {
                    // The observer is invoked with the LaunchedEffect's CoroutineScope.
                    ConfirmationStateObserver(fragment = this@MealLogConfirmationFragment)(this)
                }
            }
        }
    }

    /**
     * Collects the view model state itself instead of taking the screen as a parameter, so the
     * dialogs recompose on their own when the flags change.
     */
    @Composable
    fun showConfirmationDialogs() {
        val state by mealLogViewModel.state.collectAsState()
        val screen = state.value

        // Dismiss and confirm both clear showUnsavedChangesDialog by replacing the whole state
        // value with a copy, which hides the dialog on the next recomposition.
        if (screen.showUnsavedChangesDialog) {
            // On confirm, the date part of the entry's dateAndTime is sent as a HomeScreen event;
            // trySend does not suspend, so it can be called from this non-suspending click
            // callback.
            AppDialog(
                data = AppDialogData(
                    text = R.string.discard_changes,
                    confirm = R.string.discard,
                    dismiss = R.string.cancel
                ),
                onDismiss = {
                    mealLogViewModel.state.value = mealLogViewModel.state.value.copy(
                        data = mealLogViewModel.state.value.value.copy(showUnsavedChangesDialog = false)
                    )
                },
                onConfirm = {
                    mealLogViewModel.state.value = mealLogViewModel.state.value.copy(
                        data = mealLogViewModel.state.value.value.copy(showUnsavedChangesDialog = false)
                    )
                    val date =
                        mealLogViewModel.state.value.value.dateAndTime.toLocalDate()
                    mealLogViewModel.navigationEvents.trySend(
                        ConfirmationAction.HomeScreen(
                            date
                        )
                    )
                }
            )
        }
        // The flag is cleared in the same way as for the unsaved-changes dialog, whichever button
        // is pressed.
        if (screen.showDeleteMealLogDialog) {
            // On confirm, nothing is deleted when updateMealLog is null; otherwise its id and
            // referenceDate are passed to deleteMealLog.
            AppDialog(
                data = AppDialogData(
                    text = R.string.do_you_really_want_to_delete_this_entry,
                    confirm = R.string.delete,
                    dismiss = R.string.cancel
                ),
                onDismiss = {
                    mealLogViewModel.state.value = mealLogViewModel.state.value.copy(
                        data = mealLogViewModel.state.value.value.copy(showDeleteMealLogDialog = false)
                    )
                },
                onConfirm = {
                    mealLogViewModel.state.value = mealLogViewModel.state.value.copy(
                        data = mealLogViewModel.state.value.value.copy(showDeleteMealLogDialog = false)
                    )
                    val mealLog =
                        mealLogViewModel.updateMealLog

                    mealLog?.let { mealLogs ->
                        mealLogViewModel.viewModelScope.launch(mealLogViewModel.dispatcher) {
                            // Launched on the view model's scope with its dispatcher, so the
                            // delete is not cancelled when the dialog or the composition goes
                            // away.
                            mealLogViewModel.deleteMealLog(
                                id = mealLogs.id,
                                referenceDate = mealLogs.referenceDate
                            )
                        }
                    }
                }
            )
        }

    }
}
