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

        /** True while this guard keeps the session locked. */
        val isLocked: Boolean
    }

    @JvmField
    val guards: MutableList<Guard> = ArrayList()

    /** True while the session is locked. */
    @JvmField
    val state = MediatorLiveData<Boolean>()

    fun isValid(): Boolean = guards.none { it.isLocked }

    /** The lock is on: the session waits for the biometric log-in. */
    fun isEnabled(): Boolean = !isValid()

    fun checkSession() {
        guards.forEach { it.checkSession() }
    }
}
