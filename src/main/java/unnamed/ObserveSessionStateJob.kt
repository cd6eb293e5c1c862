package unnamed

suspend fun MobileNumberLoginViewModel.`observeSessionStateJob`() {
  // Suspends while session states from loginRepository are handled by a SessionStateCollector for
  // this view model.
  Ja2.m(this.loginRepository.sessionStates(), SessionStateCollector(viewModel = this))
}
