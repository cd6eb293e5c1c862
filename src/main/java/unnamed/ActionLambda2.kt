/*
 * Runs one of four actions chosen by type, casting target to the class that action needs. Type 0
 * opens the reminder picker preset to 12:00, and type 1 returns the connectivity service from a
 * Context. Type 2 sends a back event through the view model's navigation channel. Any other type
 * pops the fragment's navigation back stack. A target of the wrong class makes the cast throw.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.garvavia.login.mobileNumberLogin.MobileNumberVerificationViewModel
import com.garvavia.login.mobileNumberLogin.NavigationEvent
import com.garvavia.login.prelogin.PreLoginFragment
import java.time.LocalTime

class ActionLambda2(
    val type: Int,
    val target: Any?
) : () -> Any? {

    override fun invoke(): Any? {
        when (type) {
            0 -> {
                val _reminderDialogState = target as MutableState<ReminderPickerState>
                val defaultTime = LocalTime.of(12, 0)
                val value = ReminderPickerState(showPicker = true, initialTime = defaultTime)
                _reminderDialogState.value = value
                return Unit
            }
            1 -> {
                val context = target as Context
                return context.getSystemService("connectivity") as ConnectivityManager
            }
            2 -> {
                val viewModel = target as MobileNumberVerificationViewModel
                viewModel.navigationEvents.trySend(NavigationEvent.NavigateBack)
                return Unit
            }
            else -> {
                val fragment = target as PreLoginFragment
                val presenter = fragment.loginNavigator.navController as NavController
                // popBackStack returns false when nothing could be popped, so the activity's back
                // dispatcher handles the press instead.
                if (!presenter.popBackStack()) {
                    val dispatcher = fragment.requireActivity().onBackPressedDispatcher
                    dispatcher.onBackPressed()
                }
                return Unit
            }
        }
    }
}
