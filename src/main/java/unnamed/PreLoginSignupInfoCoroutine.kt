/*
 * Sends a navigate-to-sign-up-info event through the view model's channel.
 */
package unnamed

class PreLoginSignupInfoCoroutine(private val viewModel: PreLoginViewModel) {

  suspend fun invoke() {
    viewModel.channel.send(LoginNavigationEvent.NavigateToSignUpInfoScreen)
  }
}
