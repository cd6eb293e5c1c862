package unnamed

/** Ends the user's session (LogoutRepository); the flag is handed on to the logout task. */
interface LogoutHandler {
    suspend fun handle(flag: Boolean)
}
