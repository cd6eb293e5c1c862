package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The biometric lock of the session: each check locks the session when the user has agreed to
 * biometric log-in (the consent the graph hands it), so the app asks for it again on coming back.
 */
class AndroidSessionGuard(private val consentStore: ConsentStore) : SessionGuard.Guard, BiometricCoordinator {
    private val locked = MutableLiveData(false)

    @JvmField
    val lockedState: LiveData<Boolean> = locked

    override fun checkSession() {
        locked.value = consentStore.getConsentState() == ConsentState.AGREED
    }

    override val isLocked: Boolean
        get() = locked.value == true

    /** Only a recognised user opens the session; failed attempts and a closed prompt leave it locked. */
    override fun dispatch(event: BiometricAuthEvent) {
        if (event is AuthSucceededEvent) locked.value = false
    }
}
