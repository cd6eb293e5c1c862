package unnamed

class SharedEventFlowViewModel(logger: Logger) : BaseViewModel<Unit>(logger) {
  val events = Ar0.f(7, null)

  init {
    // The state type is Unit, so this view model keeps no screen state.
    state = Te2.d(if2(Unit, AP0))
  }
}
