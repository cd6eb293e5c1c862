package unnamed

import android.content.Context
import kotlinx.coroutines.runBlocking

/**
 * Ends the session when the authenticated client finds it expired (the refresh token refused): the
 * log-out clears what the user left on this device.
 */
class SessionExpirationHandler(
    private val context: Context,
    private val logoutHandler: LogoutHandler,
) : AuthSession {
    override fun signOut() {
        runBlocking { logoutHandler.handle(true) }
    }
}
