/*
 * Puts two video-call appointments on a DE-tenant account, one 10 and one 20 minutes ahead. The
 * test signs in through the main screen, walks the settings to the appointment list and opens each
 * row's details. The list shows the sooner call first, so row 1 is the 20-minute call, whose
 * button is still disabled. Row 0 is the 10-minute call, which starts both the video call and the
 * scheduler as ACTION_VIEW intents. Compose nodes are found by test tag through ScreenHost's
 * semantics helpers.
 */
package com.garvavia.settings

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import com.garvavia.appointments.ui.details.AppointmentDetailsFragment
import com.garvavia.appointments.ui.list.AppointmentsFragment
import com.garvavia.diga.R
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.signedInMainScreen
import com.garvavia.testing.until
import com.squareup.moshi.Moshi
import java.time.OffsetDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.TenantRegion

/**
 * An appointment's details (AppointmentDetailsFragment), opened from the settings' appointments: the coach, the
 * tenant's cancellation rule, the video call from 15 minutes before, managing through the scheduler.
 */
@RunWith(RobolectricTestRunner::class)
class AppointmentDetailsScreenTest : StandInTestBase() {
    /**
     * The start time is now plus the given minutes, without nanoseconds, as an offset string. With
     * the 15-minute window, 10 minutes ahead is inside it and 20 minutes ahead is outside.
     */
    private fun videoCallIn(minutes: Long, schedulerUrl: String) =
        """{"startDateTime":"${OffsetDateTime.now().plusMinutes(minutes).withNano(0)}","eventType":"APPOINTMENT_VIDEO_CALL","durationMinutes":30,
            "coachFirstName":"Ana","coachLastName":"Roth","videoCallUrl":"https://meet.example/room-7","schedulerUrl":"$schedulerUrl"}"""

    /**
     * Enabled means the single node with the tag lacks the Disabled semantics property; single()
     * fails if the tag is absent or repeated.
     */
    private fun AppointmentDetailsFragment.enabled(tag: String) =
        !nodes().tagged(tag).single().config.contains(SemanticsProperties.Disabled)

    @Test
    fun theVideoCallOpensFromFifteenMinutesBeforeAndTheTenantsCancellationRuleIsShown() {
        val account = standIn.call("POST", "/stand-in/accounts",
            """{"email":"appointment.call@example.org","password":"secret","firstName":"Pat","lastName":"Lee","tenantId":${TenantRegion.DE.tenantId}}""")
        val uuid = Moshi.Builder().build().adapter(Map::class.java).fromJson(account)!!["uuid"]
        // Only the sooner call carries a scheduler URL; the later one is sent with an empty one.
        standIn.call("PUT", "/stand-in/accounts/$uuid/appointments", "[${videoCallIn(10, "https://scheduler.example/booking/42")}, ${videoCallIn(20, "")}]")
        val activity = signedInMainScreen("appointment.call@example.org")
        activity.cameToTheForeground()
        activity.openSettings()
        activity.tapSettingsEntry("appointments")
        // Waits until both rows are laid out before tapping, because rows of a list that arrives
        // later are not yet in the semantics. It then waits for the details to lay out text.
        fun open(row: Int): AppointmentDetailsFragment {
            val list = activity.shown<AppointmentsFragment>()
            until { list.laidOutTexts().isNotEmpty() && list.nodes().tagged("appointment_row").size == 2 }
            list.nodes().tagged("appointment_row")[row].click()
            return activity.shown<AppointmentDetailsFragment>().also { until { it.laidOutTexts().isNotEmpty() } }
        }

        val early = open(1)
        assertTrue(early.laidOutTexts().contains("Ana Roth"))
        assertFalse(early.enabled("video_call_button"))
        // The cancellation rule shown is the DE tenant's string, matching the tenantId the account
        // was created with.
        assertTrue(early.laidOutTexts().contains(early.getString(R.string.appointments_cancellation_de)))
        // No scheduler link: nothing to manage.
        assertTrue(early.nodes().tagged("manage_appointment_button").isEmpty())
        // Back returns to the list, so open(0) finds it again.
        activity.onBackPressedDispatcher.onBackPressed()

        val soon = open(0)
        // What the main screen started before (its permission requests) is left aside.
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        assertTrue(soon.enabled("video_call_button"))
        soon.nodes().tagged("video_call_button").single().click()
        // The tap's activity start may come after click() returns. peek polls without taking it
        // from the queue, and next then takes it.
        until { shadowOf(activity).peekNextStartedActivity() != null }
        val call = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, call.action)
        assertEquals("https://meet.example/room-7", call.dataString)

        // Managing opens the sooner call's scheduler URL as the next started activity.
        soon.nodes().tagged("manage_appointment_button").single().click()
        until { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("https://scheduler.example/booking/42", shadowOf(activity).nextStartedActivity.dataString)
    }
}
