package com.garvavia.digasignup

import androidx.test.core.app.ApplicationProvider
import com.garvavia.authentication.smsLoginFlow
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignOnTestApplication
import com.garvavia.testing.digaSignupRepository
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.PreferencesRepository

/**
 * The access-code gate through DigaSignupRepository against the backend stand-in, whose licence server
 * accepts no code: the DiGAs are listed as the app maps them, an entered code is refused and the app
 * takes the refusal as an invalid code, and the patient has no verified DiGA afterwards either.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignOnTestApplication::class)
class AccessCodeRefusalTest {
    private val standIn = BackendStandIn()

    private val context = ApplicationProvider.getApplicationContext<SignOnTestApplication>()

    private val graph = context.graph

    private val repository = digaSignupRepository(graph, context, PreferencesRepository(graph.dataStorage))

    @After
    fun stop() = standIn.close()

    @Test
    fun anEnteredCodeIsRefusedAsInvalidAndNoDigaIsVerified() = runBlocking {
        standIn.call("PUT", "/stand-in/digas", JSONObject().put("digas", JSONArray().put(JSONObject()
            .put("id", 7).put("diga_id", "diga-7").put("diga_name", "Garvavia").put("diga_localized_title", "Garvavia DiGA")
            .put("diga_localized_description", "Weight").put("diga_banner_url", "https://example.org/b.png")
            .put("diga_info_url", "https://example.org/i").put("diga_represcription_info_url", "https://example.org/r"))).toString())
        val uuid = JSONObject(standIn.call("POST", "/stand-in/accounts",
            JSONObject().put("email", "eva@example.org").put("password", "Eva-pw-1").toString())).getString("uuid")
        smsLoginFlow(graph).updateEntry("eva@example.org", "Eva-pw-1")

        val digas = repository.fetchSignupSession()
        assertEquals(listOf("diga-7"), digas.map { it.diGAId })
        assertEquals(15, digas.single().prescriptionLimit)

        for (code in listOf("ABCDEFGH23456789", "QRSTUVWX98765432")) {
            try {
                repository.requestVerificationCode(code, digas.single().id, null)
                fail("the access code $code was accepted")
            } catch (refused: AccessKeyException) {
                assertEquals(AccessKeyException.InvalidAccessKey, refused)
            }
        }
        assertTrue(repository.fetchDigaList(uuid).isEmpty())
    }
}
