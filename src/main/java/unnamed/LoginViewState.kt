package unnamed

/** The sign-up view model's (LoginViewModel2) screen state: it starts INITIAL. */
enum class LoginViewState {
    INITIAL,
}
