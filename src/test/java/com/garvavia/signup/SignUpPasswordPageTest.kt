package com.garvavia.signup

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.garvavia.testing.ScreenGraphApplication
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.BaseApplication
import unnamed.ObservableToggle
import unnamed.SignUpFragmentViewModel
import unnamed.SignUpPasswordFragment
import unnamed.SignUpStep

/**
 * The sign-up's password page: only a password of the form's pattern, confirmed by the same second
 * entry, while the app is online, lets the flow go on; continue shows the error of what fails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class SignUpPasswordPageTest {
    private lateinit var activity: FragmentActivity

    private val connection = object : ObservableToggle {
        override val enabledFlow = MutableStateFlow(true)
        override val isEnabled get() = enabledFlow.value
    }

    private fun page(): SignUpPasswordFragment {
        BaseApplication.instance!!.sessionManager = connection
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(com.garvavia.diga.R.style.AppBaseTheme)
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val page = SignUpPasswordFragment()
        activity.supportFragmentManager.beginTransaction().add(container.id, page).commitNow()
        ShadowLooper.idleMainLooper()
        return page
    }

    private fun SignUpPasswordFragment.type(password: String, confirmation: String) {
        enterPasswordInput.setText(password)
        confirmPasswordInput.setText(confirmation)
        ShadowLooper.idleMainLooper()
    }

    private val form get() = ViewModelProvider(activity)[SignUpFragmentViewModel::class.java]

    private fun pressContinue() {
        form.currentStep!!.value = SignUpStep.PASSWORD.positionInSignUpFlow
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aConfirmedPasswordOfThePatternLetsTheFlowGoOnWhileOnline() {
        val page = page()
        page.type("Sommer2026", "Sommer2026")
        assertEquals("Sommer2026", form.password)
        assertTrue(form.submitEnabled)

        page.type("Sommer2026", "Sommer2025")
        assertFalse(form.submitEnabled)

        connection.enabledFlow.value = false
        page.type("Sommer2026", "Sommer2026")
        assertFalse(form.submitEnabled)
    }

    @Test
    fun continueShowsTheErrorsOfAWeakOrUnconfirmedPassword() {
        val page = page()
        for (weak in listOf("sommer2026", "SOMMER2026", "Sommerzeit", "Som2026")) {
            page.type(weak, weak)
            assertFalse(weak, form.submitEnabled)
        }
        pressContinue()
        assertEquals(View.VISIBLE, page.enterPasswordError.visibility)
        assertNotEquals(View.VISIBLE, page.confirmPasswordError.visibility)

        page.type("Sommer2026", "Sommer")
        assertEquals(View.INVISIBLE, page.enterPasswordError.visibility)
        pressContinue()
        assertEquals(View.VISIBLE, page.confirmPasswordError.visibility)

        page.confirmPasswordInput.setText("Sommer2026")
        ShadowLooper.idleMainLooper()
        assertEquals(View.INVISIBLE, page.confirmPasswordError.visibility)
        assertTrue(form.submitEnabled)
    }
}
