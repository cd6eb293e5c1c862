/*
 * Checks the portability export against a local backend. PortabilityExporter sends its request
 * through the signed-in patient's DataExportApi, and the test then reads the account's
 * data-subject requests back from standIn. A second exporter, built on a Retrofit client that
 * carries no token, must fail with UnsuccessfulDataExport.
 */
package com.garvavia.dataExport

import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignedInPatient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import unnamed.DataExportApi
import unnamed.PortabilityExporter

/** The data export: a portability request reaches the backend; a refused one is an UnsuccessfulDataExport. */
class DataExportTest {
    private val standIn = BackendStandIn()
    private val patient = SignedInPatient(standIn, "pat@example.org")

    /**
     * Each test starts its own standIn, so closing it here frees it after every test.
     */
    @After
    fun stop() = standIn.close()

    @Test
    fun aPortabilityExportIsRequestedAndARefusedOneFails() = runBlocking {
        PortabilityExporter(patient.api<DataExportApi>()).requestPortabilityExport()
        // The regex takes each "type" value from the returned JSON, and single() also asserts that
        // exactly one request was recorded.
        assertEquals("PORTABILITY", Regex("\"type\": \"(\\w+)\"")
            .findAll(standIn.call("GET", "/stand-in/accounts/${patient.uuid}/data-subject-requests")).single().groupValues[1])

        // Without the patient's token the backend refuses the request.
        val signedOut = Retrofit.Builder().baseUrl("http://127.0.0.1:${standIn.port}/")
            .addConverterFactory(MoshiConverterFactory.create()).build().create(DataExportApi::class.java)
        // runCatching turns the refusal into a value, so the exact exception object can be
        // compared.
        val failure = runCatching { PortabilityExporter(signedOut).requestPortabilityExport() }.exceptionOrNull()
        assertEquals(DataExportException.UnsuccessfulDataExport, failure)
    }
}
