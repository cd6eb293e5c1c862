package com.garvavia.mealLog

import com.garvavia.common.model.NetworkMetadata
import com.garvavia.measurement.model.request.NetworkMealLog
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignedInPatient
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.FoodImageAnalysisApi
import unnamed.MealLogApi

/**
 * A meal log created with its picture, changed and deleted through MealLogApi, and a food picture sent for
 * analysis through FoodImageAnalysisApi, against the backend stand-in as a signed-in patient.
 */
class MealLogBackendTest {
    private val standIn = BackendStandIn()
    private val patient = SignedInPatient(standIn, "meal@example.org")
    private val meals = patient.api<MealLogApi>()
    /**
     * 2048 bytes: the count that the analysis reply and the kept record are checked against at the
     * end; only the size matters to those checks.
     */
    private val picture = ByteArray(2048) { (it * 7).toByte() }

    @After
    fun stop() = standIn.close()

    @Test
    fun mealLogCreatedChangedDeletedAndPictureUploaded() = runBlocking {
        val created = meals.createMealLog(
            NetworkMealLog("meal-1", "2026-12-15T07:30:00Z", "Porridge", listOf(NetworkMetadata("category", "BREAKFAST"))),
            picture.toRequestBody("image/jpeg".toMediaType()),
        ).body()!!
        assertEquals("Porridge", created.description)
        assertEquals(listOf(NetworkMetadata("category", "BREAKFAST")), created.metadata)
        // Sent together with a picture, the created log must carry an image id.
        assertTrue(created.imageId != null)

        // The update goes by the numeric id but resends the uuid, reference date and metadata
        // unchanged, so only the description differs.
        val changed = meals.updateMealLog(created.id, NetworkMealLog(created.uuid, created.referenceDate, "Porridge with berries", created.metadata))
        assertEquals(200, changed.code())
        val listed = meals.getMealLogs(from = "2026-12-15T00:00:00Z", until = "2026-12-16T00:00:00Z").body()!!
        assertEquals(listOf("Porridge with berries"), listed.map { it.description })
        // A range that starts the day after the log gives an empty list rather than a null body;
        // only from is set here.
        assertEquals(emptyList<Any>(), meals.getMealLogs(from = "2026-12-16T00:00:00Z").body())

        assertEquals(204, meals.deleteMealLog(created.id).code())
        // Deleting the same id again answers 404, so after the first delete the log no longer
        // exists for this account.
        assertEquals(404, meals.deleteMealLog(created.id).code())
        // With no range at all the list is empty too, confirming the delete removed the only log.
        assertEquals(emptyList<Any>(), meals.getMealLogs().body())

        val analysis = patient.api<FoodImageAnalysisApi>()
            .analyzeFoodImage("de-DE", picture.toRequestBody("image/jpeg".toMediaType()))
        assertEquals(200, analysis.code())
        assertEquals("2048 bytes, de-DE", analysis.body()!!.imageAnalysis.description)
        val kept = standIn.call("GET", "/stand-in/accounts/${patient.uuid}/food-images")
        assertTrue(kept, "\"size\": 2048" in kept && "\"locale\": \"de-DE\"" in kept)
    }
}
