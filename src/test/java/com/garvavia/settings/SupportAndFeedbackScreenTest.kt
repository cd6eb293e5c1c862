package com.garvavia.settings

import com.garvavia.testing.HandFedActivity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garvavia.diga.R
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.mainGraphAt
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.show
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.ui.settingsUi.supportAndFeedback.SupportAndFeedbackFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.SupportFeedbackHolder

/** The support and feedback screen (SupportAndFeedbackFragment): its two entries open the send screen as support or as feedback. */
@RunWith(RobolectricTestRunner::class)
class SupportAndFeedbackScreenTest {

    @Test
    fun supportAndFeedbackEachOpenTheSendScreenWithTheirKind() {
        val navController = mainGraphAt(ApplicationProvider.getApplicationContext<Context>(), R.id.supportAndFeedbackFragment)
        val fragment = show(SupportAndFeedbackFragment().apply { viewModel = SupportFeedbackHolder(navController) }, HandFedActivity::class.java)

        fragment.nodes().tagged("support_entry").single().click()
        waitFor { navController.currentDestination?.id == R.id.sendFeedbackAndSupportFragment }
        assertEquals(false, navController.currentBackStackEntry!!.arguments!!.getBoolean("isFeedback", true))

        navController.popBackStack()
        fragment.nodes().tagged("feedback_entry").single().click()
        waitFor { navController.currentDestination?.id == R.id.sendFeedbackAndSupportFragment }
        assertEquals(true, navController.currentBackStackEntry!!.arguments!!.getBoolean("isFeedback", false))
    }
}
