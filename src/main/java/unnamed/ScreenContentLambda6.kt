/*
 * Renders one of two screens chosen by an integer code. Code 0 shows the fluid log screen, with
 * state collected from the activity's view model and settings from its shared view model. Every
 * other code shows the OTP screen for the given login view model.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import com.garvavia.login.mobileNumberLogin.MobileNumberLoginViewModel

class ScreenContentLambda6(
    private val _clazz: Int, private val _this: Any
) {
    @Composable
    operator fun invoke() {
        when (_clazz) {
            0 -> {
                val d = _this as FluidLogActivity
                val state = d.viewModel.value._state.collectAsState().value.data
                val shared = d.sharedViewModel()._state.collectAsState().value.data
                FluidLogScreen(
                    state,
                    remember(d) { {} },
                    remember(d) { {} },
                    remember(d) { {} },
                    remember(d) { { _ -> } },
                    remember(d) { { _ -> } },
                    remember(d) { { _ -> } },
                    remember(d) { { _ -> } },
                    remember(d) { { _ -> } },
                    remember(d) { { _ -> } },
                    remember(d) { {} },
                    remember(d) { {} },
                    remember(d) { {} },
                    remember(d) { {} },
                    shared.settings
                )
                // Keyed on Unit, these run once when entering composition, and their bodies are
                // empty.
                LaunchedEffect(Unit) { }
                LaunchedEffect(Unit) { }
                LaunchedEffect(Unit) { }
            }

            else -> {
                OtpScreen(_this as MobileNumberLoginViewModel)
            }
        }
    }
}
