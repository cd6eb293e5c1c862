/*
 * Moshi-mapped storage model of a user's feature configuration. It holds profile text fields,
 * tenant and prescription numbers, onboarding and consent strings, and a list of enabled
 * functionalities, each with a name and optional string settings.
 */
package com.garvavia.featuresConfiguration.storage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only showAppOnboarding and dietRequirementsSubmitted are non-null without defaults.
 * subscriptionEndDate is read from the JSON key "subscriptionEndsAt", and both it and
 * prescriptionNumber fall back to null when their key is absent.
 */
@JsonClass(generateAdapter = true)
data class FeaturesConfigurationStorageModel(

    @Json(name = "firstName")
    val firstName: String?,

    @Json(name = "lastName")
    val lastName: String?,

    @Json(name = "dateOfBirth")
    val dateOfBirth: String?,

    @Json(name = "tenantId")
    val tenantId: Int?,

    @Json(name = "showAppOnboarding")
    val showAppOnboarding: Boolean,

    @Json(name = "acceptedAppUsageTrackingPolicy")
    val acceptedAppUsageTrackingPolicy: String?,

    @Json(name = "enabledFunctionalities")
    val enabledFunctionalities: List<FunctionalityStorageModel>?,

    @Json(name = "displayTermsAndConditions")
    val displayTermsAndConditions: String?,

    @Json(name = "latestAppUsageTrackingPolicy")
    val latestAppUsageTrackingPolicy: String?,

    @Json(name = "appOnboardingDateFinished")
    val appOnboardingDateFinished: String?,

    @Json(name = "dietRequirementsSubmitted")
    val dietRequirementsSubmitted: Boolean,

    @Json(name = "consentDtxDataRetention")
    val consentDtxDataRetention: String?,

    @Json(name = "consentSendingDrReports")
    val consentSendingDrReports: String?,

    @Json(name = "subscriptionEndsAt")
    val subscriptionEndDate: String? = null,

    @Json(name = "prescriptionNumber")
    val prescriptionNumber: Int? = null,
) {
    /**
     * This is a plain class rather than a data class, so two instances compare equal only by
     * reference; name is non-null, while settings may be null.
     */
    @JsonClass(generateAdapter = true)
    class FunctionalityStorageModel(

        @Json(name = "name")
        val name: String,

        @Json(name = "settings")
        val settings: Map<String, String>?,
    )
}
