/*
 * Describes one DiGA entry: a numeric id, an identifier, a name, a localized title and
 * description, three URLs, and an optional prescription limit that defaults to null when absent.
 */
package com.garvavia.digasignup.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiGAResponse (
    @Json(name = "id") val id: Long,
    @Json(name = "diga_id") val diGAId: String,
    @Json(name = "diga_name") val name: String,
    @Json(name = "diga_localized_title") val title: String,
    @Json(name = "diga_localized_description") val description: String,
    @Json(name = "diga_banner_url") val bannerUrl: String,
    @Json(name = "diga_info_url") val infoUrl: String,
    @Json(name = "diga_represcription_info_url") val represcriptionInfoUrl: String,
    @Json(name = "prescription_limit") val prescriptionLimit: Int? = null
)
