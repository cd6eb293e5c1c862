package unnamed

/** What the e-mail log-in screen shows: the typed credentials and whether the log-in can start. */
data class EmailLoginState(
    val email: String = "",
    val password: String = "",
    val isLoginEnabled: Boolean = false,
    val isInternetAvailable: Boolean = true,
    val isInternetNotAvailable: Boolean = false,
)
