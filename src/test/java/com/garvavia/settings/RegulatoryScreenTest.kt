package com.garvavia.settings

import com.garvavia.testing.HandFedActivity
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.garvavia.diga.R
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.navigatedTo
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.show
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.ui.settingsUi.regulatory.RegulatoryFragment
import com.garvavia.ui.settingsUi.regulatory.RegulatoryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.AnalyticsHolder9
import unnamed.DataSourceHolder
import unnamed.DeviceData
import unnamed.EventLogger2
import unnamed.FeatureFlag
import unnamed.FeatureToggleApi
import unnamed.FeatureToggleList
import unnamed.FeatureToggleSync
import unnamed.LogDestination
import unnamed.LoggableEvent
import unnamed.SharedPreferencesStore
import unnamed.TimberLogger
import unnamed.UrlLauncher
import unnamed.UserSettings

/** The regulatory screen (RegulatoryFragment): version and UDI, the sections by region and toggle, its links. */
@RunWith(RobolectricTestRunner::class)
class RegulatoryScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val storage = SharedPreferencesStore(context.getSharedPreferences("regulatory_test", Context.MODE_PRIVATE))
    private val toggles = FeatureToggleSync(CoroutineScope(Dispatchers.Unconfined), FeatureToggleList(storage),
        java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FeatureToggleApi::class.java)) { _, _, _ -> error("not fetched") } as FeatureToggleApi,
        AnalyticsHolder9(object : EventLogger2 {
            override fun track(event: LoggableEvent) = Unit
            override fun logEvent(eventName: String, params: Map<Any?, Any?>?, destination: List<LogDestination>) = Unit
        }))

    private fun regulatoryScreen(device: DeviceData): Pair<RegulatoryFragment, RegulatoryViewModel> {
        lateinit var viewModel: RegulatoryViewModel
        val fragment = show(RegulatoryFragment(), HandFedActivity::class.java) {
            RegulatoryViewModel(TimberLogger(), DataSourceHolder(UserSettings()), device, toggles).also { viewModel = it }
        }
        fragment.urlLauncher = UrlLauncher(fragment.requireActivity())
        return fragment to viewModel
    }

    private fun RegulatoryFragment.clickableHolding(tag: String) =
        nodes().first { node -> node.config.contains(androidx.compose.ui.semantics.SemanticsActions.OnClick) && node.all().tagged(tag).isNotEmpty() }

    @Test
    fun versionAndUdiShownTheLicencesOpenAndTheManufacturerLinkLeavesTheApp() {
        val (fragment, viewModel) = regulatoryScreen(DeviceData("04260123456789", isInEuEea = true))
        val navController = fragment.navigatedTo(R.id.regulatoryFragment)
        val texts = fragment.nodes().texts()
        assertTrue(texts.contains("Version 1.81.0"))
        // The UDI in GS1 form: device identifier (01), software version (10), date (11).
        assertTrue(texts.contains("UDI: (01)04260123456789(10)1.81.0(11)10.03.2025"))
        // In the EU/EEA the intended use is shown; without the Google Fit toggle no Google disclosure.
        assertTrue(fragment.nodes().tagged("intended_use_text").isNotEmpty())
        assertTrue(fragment.nodes().tagged("disclosureTitle").isEmpty())

        fragment.clickableHolding("licence_title_text").click()
        waitFor { viewModel.state.value.data.showLicencesDialog }
        viewModel.onLicensesDialogDismissed()
        assertFalse(viewModel.state.value.data.showLicencesDialog)

        fragment.nodes().tagged("web_text").single().click()
        waitFor { shadowOf(fragment.requireActivity()).peekNextStartedActivity() != null }
        val opened = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://primary.example", opened.dataString)

        viewModel.onBackPressed()
        waitFor { navController.currentDestination?.id != R.id.regulatoryFragment }
    }

    @Test
    fun outsideTheEuNoIntendedUseAndWithGoogleFitItsDisclosureWhosePolicyOpens() {
        FeatureToggleList(storage).setToggle(FeatureFlag.GoogleFit.key, true)
        val (fragment, _) = regulatoryScreen(DeviceData("04260123456789", isInEuEea = false))
        assertTrue(fragment.nodes().tagged("intended_use_text").isEmpty())
        assertTrue(fragment.nodes().tagged("disclosureTitle").isNotEmpty())

        fragment.nodes().tagged("apiServicesDataPolicy").single().click()
        ShadowLooper.idleMainLooper()
        waitFor { shadowOf(fragment.requireActivity()).peekNextStartedActivity() != null }
        assertEquals("https://developers.google.com/terms/api-services-user-data-policy",
            shadowOf(fragment.requireActivity()).nextStartedActivity.dataString)
    }
}
