package unnamed

class StateHolderViewModel internal constructor(
  logger: TimberLogger
) : BaseViewModel<SignupCodeExplainerViewState>(logger) {
  val eventBuffer = Ar0.f(7, null)

  init {
    // Initial state is set once at construction, with status UpdateSuccess(false).
    state = Te2.d(StateValue(SignupCodeExplainerViewState(0), UpdateSuccess(false)))
  }
}
