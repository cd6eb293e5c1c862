package com.garvavia.activities

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.garvavia.diga.R
import com.garvavia.login.LoginHost
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * LoginActivity, under the real application, opened with a Health-ID callback link starts on the log-in
 * host, which opens the e-mail log-in with that link; a refused one shows the Health-ID error.
 */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest : StandInTestBase() {
    @Test
    fun startsOnTheLoginHostAndHandsItTheDeepLink() {
        val link = Uri.parse("exampleapp://login/callback?error=access_denied")
        val login = LoginHost(Intent(Intent.ACTION_VIEW, link))

        val entry = login.host.navController.currentBackStackEntry!!
        assertEquals(R.id.emailLoginFragment, entry.destination.id)
        assertEquals(link.toString(), entry.arguments!!.getString("deepLink"))
        awaitUntil(30_000) { ShadowToast.getLatestToast() != null }
        val message = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.body_text_view)!!.text.toString()
        assertEquals(login.activity.getString(R.string.login_GesundheitsID_error), message)
    }
}
