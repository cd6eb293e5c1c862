/*
 * Holds the signup details and consents sent to create a signup session, serialized by Moshi under
 * JSON keys identical to the property names.
 */
package com.garvavia.digasignup.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter, Moshi uses CreateSignupSessionRequestJsonAdapter; only
 * appUsageTrackingVersion may be null or absent, and every other field is required.
 */
@JsonClass(generateAdapter = true)
data class CreateSignupSessionRequest(
    @Json(name = "firstName")
    val firstName: String,
    @Json(name = "lastName")
    val lastName: String,
    @Json(name = "dateOfBirth")
    val dateOfBirth: String,
    @Json(name = "termsAndConditionsVersion")
    val termsAndConditionsVersion: String,
    @Json(name = "appUsageTrackingVersion")
    val appUsageTrackingVersion: String?,
    @Json(name = "email")
    val email: String,
    @Json(name = "password")
    val password: String,
    @Json(name = "language")
    val language: String,
    @Json(name = "consentSendingDrReports")
    val consentSendingDrReports: String,
    @Json(name = "consentDtxDataRetention")
    val consentDtxDataRetention: String,
)
