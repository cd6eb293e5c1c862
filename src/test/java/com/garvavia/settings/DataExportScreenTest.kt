package com.garvavia.settings

import com.garvavia.diga.R
import com.garvavia.feature.data_export.DataExportFragment
import com.garvavia.feature.data_export.dataExportModule
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.show
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignedInPatient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.ExportViewModel

/** The data export screen (DataExportFragment, its view model from Koin) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class DataExportScreenTest {
    private val standIn = BackendStandIn()
    private val patient = SignedInPatient(standIn, "pat@example.org")

    @After
    fun stop() {
        stopKoin()
        standIn.close()
    }

    private fun requests() = Regex("\"type\": \"(\\w+)\"")
        .findAll(standIn.call("GET", "/stand-in/accounts/${patient.uuid}/data-subject-requests")).map { it.groupValues[1] }.toList()

    @Test
    fun theButtonSendsOnePortabilityRequestAndARefusalKeepsTheForm() {
        stopKoin() // the application's Koin, on its own graph's client
        startKoin { modules(dataExportModule(patient.api())) }
        val fragment = show(DataExportFragment()) { getKoin().get<ExportViewModel>() }

        fragment.nodes().tagged("exportDataButton").single().click()
        waitFor { fragment.nodes().tagged("exportRequested").isNotEmpty() }
        assertEquals(listOf("PORTABILITY"), requests())

        standIn.close()
        val refused = show(DataExportFragment()) { getKoin().get<ExportViewModel>() }
        refused.nodes().tagged("exportDataButton").single().click()
        waitFor { ShadowToast.getTextOfLatestToast() == refused.getString(R.string.error_generic_message) }
        assertTrue(refused.nodes().tagged("exportRequested").isEmpty())
        assertTrue(refused.nodes().tagged("exportDataButton").isNotEmpty())
    }
}
