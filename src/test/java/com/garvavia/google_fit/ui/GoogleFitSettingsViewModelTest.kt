/*
 * Builds GoogleFitSettingsViewModel from the application's own dependency graph, with a
 * SavedStateHandle that carries isModal, then drives its methods and reads back the results.
 * Button text and modality come from uiState. One-shot commands arrive on uiEvents and browser
 * navigations on uiEffects, and both are read with tryReceive, which never waits. Data storage
 * written through the same graph before a view model is built is the state that view model starts
 * from.
 */
package com.garvavia.google_fit.ui

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.diga.R
import com.garvavia.testing.awaitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AppModule
import unnamed.EventType
import unnamed.GoogleFitCommand
import unnamed.GoogleFitSettingsViewModel
import unnamed.NavigationEvent25
import unnamed.ViewModelComponentImpl

/**
 * The Google Fit settings as the application's graph builds their view model: the button offers
 * what the kept state is not (connect while off, disconnect while on), a tap turns it and asks the
 * screen to connect or disconnect, and opening the screen dismisses the home banner that asks to
 * connect a health tracker.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleFitSettingsViewModelTest {
    /**
     * The application's generated component, cast to AppModule; both the data storage the tests
     * seed and every view model built below come from it.
     */
    private val graph = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule

    /**
     * Builds a new view model on each call, so it reads whatever storage holds at that moment; the
     * !! lookup throws if the map has no entry for GoogleFitSettingsViewModel.
     */
    private fun viewModel(isModal: Boolean) =
        ViewModelComponentImpl(graph, null, SavedStateHandle(mapOf("isModal" to isModal)))
            .hiltViewModelMap[GoogleFitSettingsViewModel::class.java]!!.get() as GoogleFitSettingsViewModel

    @Test
    fun whileOffTheButtonConnectsThenDisconnects() {
        val viewModel = viewModel(isModal = true)
        // Nothing stored yet means Google Fit is off, so the button offers to connect.
        assertEquals(R.string.google_fit_cta_enable, viewModel.uiState.value.value.googleFitButtonText)
        assertTrue(viewModel.uiState.value.value.isModal)

        // tryReceive only sees the command if the toggle sent it before returning; otherwise it
        // yields null and the assertion fails.
        viewModel.onGoogleFitToggled()
        assertEquals(GoogleFitCommand.EnableGoogleFit, viewModel.uiEvents.tryReceive().getOrNull())
        assertEquals(R.string.google_fit_cta_disable, viewModel.uiState.value.value.googleFitButtonText)

        // A second toggle reverses the first: it sends the disconnect command and the button goes
        // back to offering connect.
        viewModel.onGoogleFitToggled()
        assertEquals(GoogleFitCommand.DisableGoogleFit, viewModel.uiEvents.tryReceive().getOrNull())
        assertEquals(R.string.google_fit_cta_enable, viewModel.uiState.value.value.googleFitButtonText)
    }

    @Test
    fun whileConnectedTheButtonDisconnects() {
        // Storing on before the view model exists makes its first state the connected one.
        graph.createDataStorage().setGoogleFitState(true)
        val viewModel = viewModel(isModal = false)
        assertEquals(R.string.google_fit_cta_disable, viewModel.uiState.value.value.googleFitButtonText)

        viewModel.onGoogleFitToggled()
        assertEquals(GoogleFitCommand.DisableGoogleFit, viewModel.uiEvents.tryReceive().getOrNull())
    }

    @Test
    fun openingTheScreenDismissesTheConnectTrackerBannerAndTheLinksOpenGooglesPolicies() {
        val preferences = graph.createDataStorage()
        val viewModel = viewModel(isModal = false)
        // The dismissal lands in preferences after construction, not during it, so the test polls
        // until the banner's name appears.
        awaitUntil { EventType.CONNECT_HEALTH_TRACKER.name in preferences.dismissedBanners }
        assertTrue(EventType.CONNECT_HEALTH_TRACKER.name in preferences.dismissedBanners)

        viewModel.onLimitedUsePolicyClicked()
        // The cast fails unless the effect is a browser navigation; only the prefix before the
        // anchor is checked, so any anchor passes.
        val limitedUse = viewModel.uiEffects.tryReceive().getOrNull() as NavigationEvent25.NavigateToBrowser
        assertTrue(limitedUse.url.startsWith("https://developers.google.com/terms/api-services-user-data-policy#"))
        viewModel.onGoogleApiServicesClicked()
        // Unlike the limited-use link, this one must match the whole URL exactly, with no anchor.
        assertEquals(NavigationEvent25.NavigateToBrowser("https://developers.google.com/terms/api-services-user-data-policy"),
            viewModel.uiEffects.tryReceive().getOrNull())
    }
}
