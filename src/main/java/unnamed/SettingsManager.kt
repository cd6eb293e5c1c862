package unnamed

/**
 * The user's answer to the offer of a biometric log-in, kept in the app's storage. No answer yet
 * reads as DECLINED.
 */
class SettingsManager(private val storage: DataStorage) : ConsentStore {

    fun setBiometricConsent(state: AgreementState) {
        storage.putString(BIOMETRIC_CONSENT_KEY, state.name)
    }

    override fun getConsentState(): ConsentState =
        if (storage.getString(BIOMETRIC_CONSENT_KEY, "") == ConsentState.AGREED.name) ConsentState.AGREED else ConsentState.DECLINED

    private companion object {
        const val BIOMETRIC_CONSENT_KEY = "biometricConsent"
    }
}

typealias AgreementState = ConsentState

/** The graph's name for it (AppModule hands it out as the ConsentStore of the session). */
typealias SessionValueStore = SettingsManager
