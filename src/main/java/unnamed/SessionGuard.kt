package unnamed

import androidx.lifecycle.MediatorLiveData

/**
 * The session lock of the signed-in user: it follows the locked state of its guards and asks
 * them to check the session when the app comes to the foreground.
 */
class SessionGuard {
    /** A guard that can lock the session. */
    interface Guard {
        fun checkSession()
    }

    @JvmField
    val guards: MutableList<Guard> = ArrayList()

    /** True while the session is locked. */
    @JvmField
    val state = MediatorLiveData<Boolean>()

    fun isValid(): Boolean = state.value != true

    fun checkSession() {
        guards.forEach { it.checkSession() }
    }
}
