/*
 * Each instance holds an opcode and a target. When invoked, it casts the target to the type that
 * opcode expects and runs one action: a listener callback, a view-state update, navigation, a
 * theme colour, a date range or a user-agent string. Actions with no value return Unit. A target
 * of the wrong type for its opcode makes the cast throw.
 */
package unnamed

import android.content.Context
import android.os.Build
import androidx.navigation.fragment.NavHostFragment
import com.garvavia.diga.R
import com.garvavia.forceUpdate.ForceAppUpdateFragment
import com.garvavia.tac_oviva.TermsAndConditionsFragment
import com.garvavia.ui.main.mainContainer.MainContainerFragment

// Runs one of several small actions, selected by opcode, against the given target.
class MultiCallable(val opcode: Int, val target: Any?) : () -> Any? {

    override fun invoke(): Any? = when (opcode) {
        // The target may be null; the safe call then skips the confirm callback and still returns
        // Unit.
        0 -> {
            (target as ConfirmListener?)?.onConfirm()
            Unit
        }
        // Recreate is chosen only when the saved state holds exactly true; a missing or false
        // reCreate key means editing the existing goal.
        1 -> if ((target as EditGoalViewModel).savedStateHandle.get<Boolean>("reCreate") == true) {
            EditGoalArgs.EditMode.Recreate
        } else {
            EditGoalArgs.EditMode.EditExisting
        }
        2 -> {
            (target as ForceAppUpdateFragment).activity?.finish()
            Unit
        }
        3 -> (target as Context).themeColor(R.attr.colorPrimary)
        4 -> {
            val provider = target as DateRangeProvider
            val logger = provider.dateTimeHelper
            // With no configured start bound, the range starts from 149 days before today.
            val startBound = provider.settings.startBoundDate ?: logger.today().minusDays(149L)
            // The start bound goes through weekStart, and the day one week after today goes
            // through weekEnd.
            DateRange(
                DateUtils.weekStart(startBound),
                DateUtils.weekEnd(logger.today().plusWeeks(1L)),
            )
        }
        5 -> {
            val activityViewModel: BaseViewModel<WeightLogState> = (target as WeightLogFragment).activityViewModel
            val state = activityViewModel.state
            // Replaces the whole state value with a copy whose data shows the delete dialog, so
            // collectors see a new value.
            state.value = state.value.copy(
                data = state.value.data.copy(isDeleteDialogVisible = true)
            )
            Unit
        }
        6 -> {
            val viewModel = (target as EditMeasurementFragment).viewModel
            val state = viewModel.state
            // The dialog is hidden before the back-navigation event is queued.
            state.value = state.value.copy(
                data = state.value.data.copy(deleteDialogVisible = false)
            )
            viewModel.pendingEvents.sendEvent(EditMeasurementEvent.NavigateBack)
            Unit
        }
        // Throws if no fragment has that id or the fragment is not a NavHostFragment.
        7 -> (target as MainContainerFragment).childFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Only the package name and the Android release come from the runtime; the rest of the
        // user-agent text is fixed.
        8 -> "odiga/1.81.0 (${(target as UserAgentProvider).context.packageName}; build:18100; Android ${Build.VERSION.RELEASE}) OkHttp/4.12.0"
        // Returns the constant 4 without using the target. Any other opcode falls to calling
        // proceed on the terms-and-conditions navigator.
        9 -> 4
        else -> {
            (target as TermsAndConditionsFragment).getNavigator().proceed()
            Unit
        }
    }
}
