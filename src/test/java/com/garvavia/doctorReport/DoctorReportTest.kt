/*
 * Drives DoctorReportRepositoryImplementation over the patient's API, a ReportFileHelper and
 * preferences backed by their own SharedPreferences file. A report is created and its status read,
 * and then fetchReport saves it to a file whose path it returns. The preferences then hold the
 * report id and the file's modification time; a newer fetched report replaces them, and a failed
 * fetch leaves them as they were.
 */
package com.garvavia.doctorReport

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignedInPatient
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import unnamed.DoctorReportRepositoryImplementation
import unnamed.OverridePreferences
import unnamed.PreferencesRepository
import unnamed.ReportFileHelper
import unnamed.ReportStatus
import unnamed.SharedPreferencesStore

/** A doctor report asked for, followed and downloaded; its id and date kept in the preferences. */
@RunWith(RobolectricTestRunner::class)
class DoctorReportTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own standIn, closed in stop().
     */
    private val standIn = BackendStandIn()
    private val patient = SignedInPatient(standIn, "pat@example.org")
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val preferences = PreferencesRepository(
        OverridePreferences(SharedPreferencesStore(context.getSharedPreferences("doctor_report", Context.MODE_PRIVATE)))
    )
    private val repository = DoctorReportRepositoryImplementation(patient.api(), ReportFileHelper(context), preferences)

    @After
    fun stop() = standIn.close()

    @Test
    fun aRequestedReportIsSavedAsPdfAndItsIdAndDateKept() = runBlocking {
        assertEquals("" to 0L, preferences.doctorReportId to preferences.doctorReportCreationDate)

        val report = repository.createDoctorReport("de")
        assertEquals(ReportStatus.REPORT_GENERATION_SUCCESSFUL, repository.fetchReportType(report.uuid))
        val file = File(repository.fetchReport(report.uuid))

        assertEquals("doctors-report-${report.uuid}.pdf", file.name)
        // ISO-8859-1 maps every byte to one character, so the binary PDF reads without decoding
        // errors and its text markers can be found.
        val text = file.readText(Charsets.ISO_8859_1)
        assertTrue(text.startsWith("%PDF") && "Patient: Pat Lee" in text && "Language: de" in text)
        // The date kept is the saved file's lastModified, not a time from the response.
        assertEquals(report.uuid to file.lastModified(), preferences.doctorReportId to preferences.doctorReportCreationDate)

        // A newer report takes the place of the kept one; an unknown one changes nothing.
        val newer = repository.createDoctorReport("en")
        repository.fetchReport(newer.uuid)
        assertEquals(newer.uuid, preferences.doctorReportId)
        try {
            repository.fetchReport("no-such-report")
            fail("an unknown report was saved")
        } catch (e: HttpException) {
            assertEquals(404, e.code())
        }
        // Still the newer id: the 404 left the kept report as it was.
        assertEquals(newer.uuid, preferences.doctorReportId)
    }
}
