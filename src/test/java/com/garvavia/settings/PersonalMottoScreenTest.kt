package com.garvavia.settings

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.garvavia.diga.R
import com.garvavia.personalMotto.edit.EditPersonalMottoFragment
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.navigatedTo
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.show
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AnalyticsReporter
import unnamed.EventLogger2
import unnamed.LogDestination
import unnamed.LoggableEvent
import unnamed.PreferencesRepository
import unnamed.SharedPreferencesStore
import unnamed.TimberLogger
import unnamed.UserDataViewModel

/** The personal motto screen (EditPersonalMottoFragment), opened from the progress tab. */
@RunWith(RobolectricTestRunner::class)
class PersonalMottoScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val preferences =
        PreferencesRepository(SharedPreferencesStore(context.getSharedPreferences("motto_test", Context.MODE_PRIVATE)))
    private val analytics = object : EventLogger2 {
        override fun track(event: LoggableEvent) = Unit
        override fun logEvent(eventName: String, params: Map<Any?, Any?>?, destination: List<LogDestination>) = Unit
    }

    @Test
    fun aNewMottoIsSavedAndHandedBackToTheProgressTab() {
        val fragment = show(EditPersonalMottoFragment()) {
            UserDataViewModel(preferences, AnalyticsReporter(analytics), TimberLogger())
        }
        val navController = fragment.navigatedTo(R.id.progress_navigation_graph)
        navController.navigate(R.id.navigateToEditPersonalMotto)
        var handedBack: String? = null
        fragment.parentFragmentManager.setFragmentResultListener("editUserMottoRequest", fragment) { _, bundle ->
            handedBack = bundle.getString("mottoKey")
        }

        // Nothing typed yet: the stored (empty) motto can't be saved again.
        val save = { fragment.nodes().tagged("motto_save").single() }
        assertTrue(save().config.contains(SemanticsProperties.Disabled))

        fragment.nodes().tagged("motto_input").single().config[SemanticsActions.SetText].action!!
            .invoke(AnnotatedString("Jeden Tag ein Schritt"))
        waitFor { !save().config.contains(SemanticsProperties.Disabled) }
        save().click()

        waitFor { navController.currentDestination?.id == R.id.progressFragment }
        assertEquals("Jeden Tag ein Schritt", preferences.getMotto())
        waitFor { handedBack == "Jeden Tag ein Schritt" }
    }
}
