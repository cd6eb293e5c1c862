package com.garvavia.ui.main

import android.content.Intent
import android.hardware.biometrics.BiometricManager
import androidx.compose.ui.semantics.SemanticsActions
import com.garvavia.diga.R
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.composeRoot
import com.garvavia.settings.ScreenHost.texts
import org.robolectric.shadows.ShadowDialog
import unnamed.FeatureFlag
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.activities.RootActivity
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import java.util.Optional
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowLooper
import unnamed.AgreementState
import unnamed.AppModule
import unnamed.BiometricDialogFragment
import unnamed.PasswordLoginAction
import unnamed.SessionGuard
import unnamed.SessionPreferences
import unnamed.SettingsManager

/**
 * The biometric lock under the real application: a signed-in patient who agreed to the biometric
 * log-in finds the main screen locked when the app comes to the foreground; the lock dialog asks the
 * device's prompt (Robolectric's) and only a recognised user opens the session. With the remote toggle
 * BIOMETRIC on, the main screen offers the biometric log-in after log-in; accepted, the lock shows on return.
 */
@RunWith(RobolectricTestRunner::class)
class BiometricLockTest : StandInTestBase() {
    private val app get() = ApplicationProvider.getApplicationContext<MyApplication>()
    private val graph get() = app.generatedComponent() as AppModule

    @After
    fun forgetPrompt() = ShadowBiometricPrompt.reset()

    /** The patient signed in, biometric log-in agreed, a sensor with a finger; the app comes to the foreground over the main screen. */
    private fun lockedMainScreen(email: String, consent: AgreementState = AgreementState.AGREED): Pair<MainActivity, BiometricDialogFragment?> {
        standIn.call("POST", "/stand-in/accounts", """{"email":"$email","password":"secret","firstName":"Pat","lastName":"Lee"}""")
        (graph.authManagerProvider.get() as SessionPreferences).login(email, "secret")
        (graph.authStateProvider.get() as SettingsManager).setBiometricConsent(consent)
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The process comes to the foreground: the application checks the session, the host hears the resume.
        app.onStart(ProcessLifecycleOwner.get())
        activity.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_RESUME)
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.findFragmentByTag("com.garvavia.ui.biometricUI.BiometricLoginFragment") as BiometricDialogFragment?
        return activity to dialog
    }

    @Suppress("UNCHECKED_CAST")
    private fun session(): SessionGuard = (graph.optionalSessionGuardProvider.get() as Optional<SessionGuard>).get()

    @Test
    fun theLockedMainScreenOpensForARecognisedUser() {
        val (activity, dialog) = lockedMainScreen("lock@example.org")
        assertNotNull("the lock dialog is shown over the main screen", dialog)
        assertFalse(session().isValid())

        awaitUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        awaitUntil { dialog!!.isRemoving || !dialog.isAdded }

        assertTrue(session().isValid())
        assertNull(activity.supportFragmentManager.findFragmentByTag("com.garvavia.ui.biometricUI.BiometricLoginFragment")?.takeIf { it.isAdded })
    }

    @Test
    fun aFailedAttemptOrAClosedPromptKeepsTheSessionLocked() {
        val (_, dialog) = lockedMainScreen("locked@example.org")
        awaitUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }

        ShadowBiometricPrompt.failCurrentSessionOnce()
        ShadowLooper.idleMainLooper()
        assertFalse(session().isValid())
        assertTrue(dialog!!.isAdded)

        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.ERROR_USER_CANCELED, "cancelled")
        ShadowLooper.idleMainLooper()
        assertFalse(session().isValid())
        assertTrue(dialog.isAdded)
    }

    @Test
    fun logInWithPasswordLogsOutAndStartsTheAppOver() {
        val (activity, dialog) = lockedMainScreen("password@example.org")
        PasswordLoginAction(dialog!!)()
        // What the activity started (the notification permission's request among it).
        val started = mutableListOf<String?>()
        awaitUntil {
            generateSequence { shadowOf(activity).nextStartedActivity }.mapTo(started) { it.component?.className }
            RootActivity::class.java.name in started
        }

        assertFalse((graph.authManagerProvider.get() as SessionPreferences).isLoggedIn())
        assertTrue(RootActivity::class.java.name in started)
    }

    @Test
    fun withoutTheBiometricConsentTheMainScreenStaysOpen() {
        val (_, dialog) = lockedMainScreen("open@example.org", AgreementState.DECLINED)
        assertNull(dialog)
        assertTrue(session().isValid())
    }

    @Test
    fun withTheToggleOnTheOfferShowsAfterLogInIsAcceptedAndTheLockShowsOnReturn() {
        val email = "offer@example.org"
        standIn.call("POST", "/stand-in/accounts", """{"email":"$email","password":"secret","firstName":"Pat","lastName":"Lee"}""")
        standIn.call("PUT", "/stand-in/feature-toggles", """{"enabled":[{"name":"BIOMETRIC"}]}""")
        (graph.authManagerProvider.get() as SessionPreferences).login(email, "secret")
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        // The process in the foreground refreshes the remote toggles, as the app's process lifecycle does.
        app.onResume(ProcessLifecycleOwner.get())
        awaitUntil { graph.featureToggleSyncProvider.get().isEnabled(FeatureFlag.Biometric) }

        val activity = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("comingFromLogin", true)).setup().get()
        ShadowLooper.idleMainLooper()
        val confirm = app.getString(R.string.biometric_activation_confirm)
        // The offer is a dialog of its own (the home's first pop-up may lie over it).
        @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
        fun confirmButton() = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { dialog ->
            dialog.window!!.decorView.composeRoot()?.also { it.measureAndLayoutForTest() }?.semanticsOwner?.unmergedRootSemanticsNode?.all().orEmpty()
        }.firstOrNull { SemanticsActions.OnClick in it.config && confirm in it.all().texts() }
        awaitUntil { confirmButton() != null }
        confirmButton()!!.click()
        awaitUntil { (graph.authStateProvider.get() as SettingsManager).getConsentState() == AgreementState.AGREED }

        // Back in the foreground: the lock.
        app.onStart(ProcessLifecycleOwner.get())
        activity.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_RESUME)
        ShadowLooper.idleMainLooper()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("com.garvavia.ui.biometricUI.BiometricLoginFragment"))
        assertFalse(session().isValid())
    }
}
