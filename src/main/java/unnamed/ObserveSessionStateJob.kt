/*
 * Collects the login repository's session states, passing each one to a SessionStateCollector
 * bound to this view model.
 */
package unnamed

import com.garvavia.login.mobileNumberLogin.MobileNumberLoginViewModel

suspend fun MobileNumberLoginViewModel.`observeSessionStateJob`() {
  this.loginRepository.sessionStates().collect(SessionStateCollector(viewModel = this))
}
