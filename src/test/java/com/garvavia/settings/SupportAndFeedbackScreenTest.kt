/*
 * Opens support and feedback with two navigations from the signed-in main screen, taps each of its
 * entries in turn, and checks the isFeedback argument the send screen's back-stack entry received.
 * support() stays null until the fragment is shown with a view and laid-out text, so until polls
 * it both at the start and after popping back, before any node is tapped.
 */
package com.garvavia.settings

import androidx.navigation.Navigation
import com.garvavia.diga.R
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.shownScreen
import com.garvavia.testing.signedInMainScreen
import com.garvavia.testing.until
import com.garvavia.ui.settingsUi.supportAndFeedback.SupportAndFeedbackFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Under the real application, support and feedback as settings open it: its two entries open the send screen as support or as feedback. */
@RunWith(RobolectricTestRunner::class)
class SupportAndFeedbackScreenTest : StandInTestBase() {

    @Test
    fun supportAndFeedbackEachOpenTheSendScreenWithTheirKind() {
        SignedInPatient(standIn, "support.kinds@example.org")
        val activity = signedInMainScreen("support.kinds@example.org")
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        navController.navigate(R.id.navigateToSettings)
        navController.navigate(R.id.navigateToSupportAndFeedback)
        fun support() = (activity.shownScreen() as? SupportAndFeedbackFragment)?.takeIf { it.view != null && it.laidOutTexts().isNotEmpty() }

        until { support() != null }
        support()!!.nodes().tagged("support_entry").single().click()
        until { navController.currentDestination?.id == R.id.sendFeedbackAndSupportFragment }
        // The default passed is true, so reading false proves the argument was set to false and
        // not just missing.
        assertEquals(false, navController.currentBackStackEntry!!.arguments!!.getBoolean("isFeedback", true))

        // Popping back recreates support's view, hence the wait before its nodes are read again.
        navController.popBackStack()
        until { support() != null }
        support()!!.nodes().tagged("feedback_entry").single().click()
        until { navController.currentDestination?.id == R.id.sendFeedbackAndSupportFragment }
        // Here the default is false, so true can only come from the argument itself.
        assertEquals(true, navController.currentBackStackEntry!!.arguments!!.getBoolean("isFeedback", false))
    }
}
