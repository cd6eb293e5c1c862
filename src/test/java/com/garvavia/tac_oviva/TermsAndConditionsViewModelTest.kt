package com.garvavia.tac_oviva

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.awaitUntil
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ErrorState
import unnamed.FeaturesConfigCache
import unnamed.FeaturesConfigRepository
import unnamed.LocaleProvider
import unnamed.PreferenceKey
import unnamed.PreferencesRepository
import unnamed.SharedPreferencesStore
import unnamed.TenantRegion
import unnamed.TermsAndConditionsViewModel
import unnamed.TermsApi
import unnamed.TermsEvent
import unnamed.TermsRepository
import unnamed.TimberLogger
import unnamed.UpdateSuccess

/**
 * The classic terms screen's view model against the stand-in: it loads the terms of the account's
 * tenant (the UK's while none is kept) in the device's language, and opens each part of them under
 * their base URL (the terms' title); without terms it shows its error and opens nothing.
 */
@RunWith(RobolectricTestRunner::class)
class TermsAndConditionsViewModelTest {
    private val standIn = BackendStandIn()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val storage = SharedPreferencesStore(context.getSharedPreferences("tac_oviva_test", Context.MODE_PRIVATE))
    private val preferences = PreferencesRepository(storage)
    /**
     * Terms are seeded under this language, matching what the view model's own LocaleProvider
     * reports.
     */
    private val language = LocaleProvider(context).locale().language
    private val patient = SignedInPatient(standIn, "terms@example.org")

    @After
    fun stop() = standIn.close()

    private fun seedTerms(tenant: TenantRegion, baseUrl: String) {
        // The title is the base URL the click handlers build on, while url carries the version;
        // 3.1 is the only version seeded.
        standIn.call("PUT", "/stand-in/terms/${tenant.tenantId}/$language", JSONObject()
            .put("version", "3.1").put("url", "${baseUrl}3.1").put("title", baseUrl).put("body", "Terms 3.1").toString())
    }

    /**
     * Loading runs on Dispatchers.IO, off the test thread, which is why each test waits with
     * awaitUntil before acting.
     */
    private fun viewModel() = TermsAndConditionsViewModel(
        TimberLogger(), Dispatchers.IO, FeaturesConfigCache(preferences, null as FeaturesConfigRepository?, null),
        LocaleProvider(context), TermsRepository(patient.api<TermsApi>(), preferences),
    )

    @Test
    fun thePartsOfTheTenantsTermsOpenUnderTheirBaseUrl() {
        storage.putInt(TenantRegion.DE.tenantId, PreferenceKey.TENANT.key)
        seedTerms(TenantRegion.UK, "https://uk.terms.example/")
        // Both tenants have terms, so the expected DE URLs show that the kept tenant wins over the
        // UK default.
        seedTerms(TenantRegion.DE, "https://de.terms.example/")
        val viewModel = viewModel()
        awaitUntil { viewModel.uiState.value.status is UpdateSuccess }
        assertTrue(viewModel.uiState.value.status is UpdateSuccess)

        viewModel.onPrivacyPolicyClicked()
        // tryReceive does not suspend, so the event must already be in the channel when the click
        // handler returns. getOrNull gives null on an empty channel.
        assertEquals(TermsEvent.OpenUrl("https://de.terms.example/#privacy_policy"), viewModel.eventChannel.tryReceive().getOrNull())
        viewModel.onTermsAndConditionsClicked()
        assertEquals(TermsEvent.OpenUrl("https://de.terms.example/#terms_and_conditions"), viewModel.eventChannel.tryReceive().getOrNull())
        viewModel.onProcessingOfHealthDataClicked()
        assertEquals(TermsEvent.OpenUrl("https://de.terms.example/#health_data_processing_policy"), viewModel.eventChannel.tryReceive().getOrNull())
        // Deleting the account raises its own event rather than opening a URL.
        viewModel.onDeleteAccountClick()
        assertEquals(TermsEvent.DeleteAccount, viewModel.eventChannel.tryReceive().getOrNull())
    }

    @Test
    fun withoutAKeptTenantTheUkTermsAreShown() {
        // No tenant is kept in storage here, and the UK terms are the ones loaded.
        seedTerms(TenantRegion.UK, "https://uk.terms.example/")
        val viewModel = viewModel()
        awaitUntil { viewModel.uiState.value.status is UpdateSuccess }

        viewModel.onTermsAndConditionsClicked()
        assertEquals(TermsEvent.OpenUrl("https://uk.terms.example/#terms_and_conditions"), viewModel.eventChannel.tryReceive().getOrNull())
    }

    @Test
    fun withoutTermsTheScreenShowsItsErrorAndOpensNothing() {
        storage.putInt(TenantRegion.CH.tenantId, PreferenceKey.TENANT.key)
        // Only UK terms exist while CH is kept, so the load ends in an error instead of falling
        // back to the UK terms.
        seedTerms(TenantRegion.UK, "https://uk.terms.example/")
        val viewModel = viewModel()
        awaitUntil { viewModel.uiState.value.status is ErrorState }
        assertTrue(viewModel.uiState.value.status is ErrorState)

        viewModel.onPrivacyPolicyClicked()
        // Null means the click sent no event at all.
        assertNull(viewModel.eventChannel.tryReceive().getOrNull())
    }
}
