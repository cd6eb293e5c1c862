package com.garvavia.settings

import com.garvavia.testing.HandFedActivity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.garvavia.appointments.model.Appointment
import com.garvavia.appointments.ui.details.AppointmentDetailsFragment
import com.garvavia.diga.R
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.show
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.settings.ScreenHost.waitFor
import android.icu.text.RelativeDateTimeFormatter
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.semantics.SemanticsProperties
import unnamed.AppointmentDetailsViewModel
import unnamed.AppointmentType
import unnamed.BaseActivity
import unnamed.DateTimeHelper
import unnamed.ExternalLinkHandler
import unnamed.ExternalLinkSettings
import unnamed.ExternalNavigationHandler
import unnamed.LocaleContext
import unnamed.PreferenceKey
import unnamed.PreferencesRepository
import unnamed.SharedPreferencesStore
import unnamed.TenantRegion
import unnamed.TimberLogger

/** An appointment's details (AppointmentDetailsFragment): the tenant's cancellation rule, the video call from 15 minutes before, managing through the scheduler. */
@RunWith(RobolectricTestRunner::class)
class AppointmentDetailsScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val storage = SharedPreferencesStore(context.getSharedPreferences("appointment_details_test", Context.MODE_PRIVATE))

    private fun videoCallIn(minutes: Long, schedulerUrl: String = "") = Appointment(AppointmentType.APPOINTMENT_VIDEO_CALL, "", "",
        LocalDateTime.now().plusMinutes(minutes).withNano(0), "Ana Roth", "", "", "", "", "https://meet.example/room-7", schedulerUrl)

    private fun details(appointment: Appointment): AppointmentDetailsFragment {
        val fragment = show(AppointmentDetailsFragment(), HandFedActivity::class.java) {
            AppointmentDetailsViewModel(TimberLogger(), SavedStateHandle(mapOf("appointment" to appointment)), PreferencesRepository(storage),
                Dispatchers.Unconfined,
                DateTimeHelper(TimberLogger(), LocaleContext(context), RelativeDateTimeFormatter.getInstance()))
        }
        fragment.externalNavigationHandler = ExternalNavigationHandler(fragment.requireActivity() as BaseActivity, ExternalLinkHandler(ExternalLinkSettings(false)))
        return fragment
    }

    private fun AppointmentDetailsFragment.enabled(tag: String) =
        !nodes().tagged(tag).single().config.contains(SemanticsProperties.Disabled)

    @Test
    fun theVideoCallOpensFromFifteenMinutesBeforeAndTheTenantsCancellationRuleIsShown() {
        storage.putInt(TenantRegion.DE.tenantId, PreferenceKey.TENANT.key)
        val early = details(videoCallIn(20))
        assertFalse(early.enabled("video_call_button"))
        assertTrue(early.nodes().texts().contains(early.getString(R.string.appointments_cancellation_de)))
        // No scheduler link: nothing to manage.
        assertTrue(early.nodes().tagged("manage_appointment_button").isEmpty())

        val soon = details(videoCallIn(10, schedulerUrl = "https://scheduler.example/booking/42"))
        assertTrue(soon.enabled("video_call_button"))
        soon.nodes().tagged("video_call_button").single().click()
        val activity = shadowOf(soon.requireActivity())
        waitFor { activity.peekNextStartedActivity() != null }
        val call = activity.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, call.action)
        assertEquals("https://meet.example/room-7", call.dataString)

        soon.nodes().tagged("manage_appointment_button").single().click()
        waitFor { activity.peekNextStartedActivity() != null }
        assertEquals("https://scheduler.example/booking/42", activity.nextStartedActivity.dataString)
    }
}
