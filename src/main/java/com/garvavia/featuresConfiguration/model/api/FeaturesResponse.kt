/*
 * Holds the response body that Moshi decodes into one immutable value: the user's identity,
 * consent and onboarding fields, their enabled functionalities and their chats. Every date-like
 * field stays a raw String, so any parsing is left to the code that reads it.
 */
package com.garvavia.featuresConfiguration.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter uses the constructor defaults for absent keys, so a missing userId
 * reads as 0 and a missing flag as false. An explicit JSON null for those non-null fields fails
 * decoding. The subscriptionEndDate property is read from the key subscriptionEndsAt.
 */
@JsonClass(generateAdapter = true)
data class FeaturesResponse @JvmOverloads constructor(
    @Json(name = "userId")
    val userId: Long = 0,

    @Json(name = "uuid")
    val uuid: String? = null,

    @Json(name = "firstName")
    val firstName: String? = null,

    @Json(name = "lastName")
    val lastName: String? = null,

    @Json(name = "dateOfBirth")
    val dateOfBirth: String? = null,

    @Json(name = "tenantId")
    val tenantId: Int? = null,

    @Json(name = "showAppOnboarding")
    val showAppOnboarding: Boolean = false,

    @Json(name = "acceptedAppUsageTrackingPolicy")
    val acceptedAppUsageTrackingPolicy: String? = null,

    @Json(name = "enabledFunctionalities")
    val enabledFunctionalities: List<FunctionalityResponse>? = null,

    @Json(name = "displayTermsAndConditions")
    val displayTermsAndConditions: String? = null,

    @Json(name = "latestAppUsageTrackingPolicy")
    val latestAppUsageTrackingPolicy: String? = null,

    @Json(name = "chats")
    val chats: List<ChatResponse>? = null,

    @Json(name = "appOnboardingDateFinished")
    val appOnboardingDateFinished: String? = null,

    @Json(name = "dietRequirementsSubmitted")
    val dietRequirementsSubmitted: Boolean = false,

    @Json(name = "consentDtxDataRetention")
    val consentDtxDataRetention: String? = null,

    @Json(name = "consentSendingDrReports")
    val consentSendingDrReports: String? = null,

    @Json(name = "subscriptionEndsAt")
    val subscriptionEndDate: String? = null,

    @Json(name = "prescriptionNumber")
    val prescriptionNumber: Int? = null
)
