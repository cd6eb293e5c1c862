/*
 * Sends messages through FeedbackSender over a Retrofit FeedbackService bound to a signed-in
 * patient, then reads back what the backend kept for that account and checks its JSON text.
 * FeedbackRequestBuilder gets a fixed version and a lambda for the device id, so both appear
 * verbatim in the body.
 */
package com.garvavia.ui.settingsUi.supportAndFeedback

import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignedInPatient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import unnamed.FeedbackForm
import unnamed.FeedbackRequestBuilder
import unnamed.FeedbackService
import unnamed.FeedbackType
import unnamed.FeedbackSender

/** Feedback and support messages sent as a PostFeedbackRequest; an empty message is refused, nothing kept. */
@RunWith(RobolectricTestRunner::class)
class SendFeedbackTest {
    private val standIn = BackendStandIn()
    private val patient = SignedInPatient(standIn, "pat@example.org")
    private val sender = FeedbackSender(patient.api<FeedbackService>(), FeedbackRequestBuilder("1.81.0") { "device-7" })

    @After
    fun stop() = standIn.close()

    private fun kept() = standIn.call("GET", "/stand-in/accounts/${patient.uuid}/feedback")

    @Test
    fun aMessageIsSentWithTheAppAndDeviceAndAnEmptyOneRefused() = runBlocking {
        sender.sendFeedback(FeedbackForm("The charts are great", FeedbackType.FEEDBACK))
        val sent = kept()
        // Passing sent as the message prints the whole body on failure; the checks match the exact
        // quoting and spacing of the kept JSON.
        assertTrue(sent, "\"feedback\": \"The charts are great\"" in sent && "\"type\": \"FEEDBACK\"" in sent)
        assertTrue(sent, "\"appVersion\": \"1.81.0\"" in sent && "\"deviceId\": \"device-7\"" in sent)

        // A whitespace-only message is refused; Retrofit raises the refusal as HttpException, here
        // with code 400.
        val refused = runCatching { sender.sendFeedback(FeedbackForm("   ", FeedbackType.SUPPORT)) }.exceptionOrNull()
        assertEquals(400, (refused as HttpException).code())
        // An unchanged listing shows that nothing was kept for the refused message.
        assertEquals(sent, kept())
    }
}
