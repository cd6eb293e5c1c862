/*
 * Runs one of three no-argument actions on the bound receiver d_3, chosen by variant:
 * forgot-password navigation, a view-state update, or delegation to an ActionHandler.
 */
package unnamed

import com.garvavia.login.emailLogin.EmailLoginNavigation
import com.garvavia.login.emailLogin.EmailLoginViewModel

// One callable reference class shared by several targets; variant selects which one runs.
class EmailLoginActionCoroutine(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val variant: Int,
) : Sz0(arity, receiver, owner, name, signature, flags), Function0<Any?> {

    override fun b(): Any {
        return when (variant) {
            0 -> {
                val viewModel = d_3 as EmailLoginViewModel
                EventTracking.logEvent(viewModel.analytics.tracker, "Forgot password", null)
                // The link's host comes from the token store's current topLevelDomain, so it
                // follows whichever domain is active when the action runs.
                viewModel.eventChannel.send(
                    EmailLoginNavigation.NavigateToForgotPasswordWebPage(
                        "https://${viewModel.tokenStore.current().topLevelDomain}/no-auth/password/forgotPassword.html",
                    ),
                )
                Unit
            }
            1 -> {
                val viewModel = d_3 as ScreenViewModel
                val viewState = viewModel.viewState
                // Builds the new state from the current value and assigns it back in one write, so
                // collectors of viewState see a single update.
                val updated = ViewState.copyWith(
                    viewModel.viewState.value,
                    ScreenState.copyWith(
                        viewModel.viewState.value.data,
                        null, false, false, false, false, true, null, null, false, 0, false, 0, 523775,
                    ),
                    null,
                    2,
                )
                viewState.value = updated
                Unit
            }
            else -> {
                (d_3 as ActionHandler).handleAction()
                Unit
            }
        }
    }
}
