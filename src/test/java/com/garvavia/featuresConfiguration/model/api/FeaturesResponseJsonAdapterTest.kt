/*
 * Parses FeaturesResponse from a two-key object and from one with every key, checking that
 * subscriptionEndsAt fills subscriptionEndDate either way. It then writes an instance and reads it
 * back under the same key.
 */
package com.garvavia.featuresConfiguration.model.api

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The subscription end (the DiGA prescription's expiry) comes and goes under the key "subscriptionEndsAt". */
class FeaturesResponseJsonAdapterTest {

    /**
     * No factories are added, so the tests use whichever adapter Moshi resolves for the class
     * itself.
     */
    private val adapter = Moshi.Builder().build().adapter(FeaturesResponse::class.java)

    @Test
    fun readsSubscriptionEndsAtWhetherOrNotEveryKeyIsPresent() {
        // Only userId and the end date are present; every other key is missing and must still
        // parse.
        val partial = adapter.fromJson("""{"userId":5,"subscriptionEndsAt":"2027-01-31"}""")!!
        assertEquals(5L, partial.userId)
        assertEquals("2027-01-31", partial.subscriptionEndDate)

        val full = adapter.fromJson(
            """{"userId":5,"uuid":"u","firstName":"A","lastName":"B","dateOfBirth":"1980-01-01",
               "tenantId":2,"showAppOnboarding":true,"acceptedAppUsageTrackingPolicy":"p1",
               "enabledFunctionalities":[],"displayTermsAndConditions":"t","latestAppUsageTrackingPolicy":"p2",
               "chats":[],"appOnboardingDateFinished":"d","dietRequirementsSubmitted":true,
               "consentDtxDataRetention":"c1","consentSendingDrReports":"c2",
               "subscriptionEndsAt":"2027-01-31","prescriptionNumber":3}"""
        )!!
        assertEquals("2027-01-31", full.subscriptionEndDate)
        assertEquals(3, full.prescriptionNumber)
    }

    @Test
    fun writesSubscriptionEndDateUnderSubscriptionEndsAt() {
        val json = adapter.toJson(FeaturesResponse(userId = 5, subscriptionEndDate = "2027-01-31"))
        // The JSON is the failure message, so a wrong key shows in the report.
        assertTrue(json, json.contains("\"subscriptionEndsAt\":\"2027-01-31\""))
        assertEquals("2027-01-31", adapter.fromJson(json)!!.subscriptionEndDate)
    }
}
