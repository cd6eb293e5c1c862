/*
 * Carries a verification code and patient identifier for Moshi serialization; the internal id and
 * prescription number may be null.
 */
package com.garvavia.digasignup.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerificationCodeRequest(
    @Json(name = "code") val code : String,
    @Json(name = "patientUuid") val patientUuid: String,
    @Json(name = "diga_internal_id") val digaInternalId: Long?,
    @Json(name = "prescription_number") val prescriptionNumber: Int?
)
