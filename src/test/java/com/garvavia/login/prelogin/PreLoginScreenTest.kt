package com.garvavia.login.prelogin

import com.garvavia.diga.R
import com.garvavia.login.LoginHost
import com.garvavia.login.emailLogin.EmailLoginFragment
import com.garvavia.testing.StandInTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * LoginActivity, under the real application, opens on the pre-login choice (the start of its graph);
 * choosing the e-mail log-in goes on to the e-mail log-in screen in the same graph.
 */
@RunWith(RobolectricTestRunner::class)
class PreLoginScreenTest : StandInTestBase() {
    @Test
    fun theEmailChoiceOpensTheEmailLogin() {
        val login = LoginHost()
        assertEquals(R.id.preLoginFragment, login.host.navController.currentDestination!!.id)
        assertTrue(login.shown is PreLoginFragment)

        assertTrue(login.choose("login_via_email_button") is EmailLoginFragment)
        assertEquals(R.id.emailLoginFragment, login.host.navController.currentDestination!!.id)
    }
}
