/*
 * Moshi model of one banner item, mapping the action_type and action_metadata JSON keys to
 * nullable fields.
 */
package com.garvavia.banner.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.EventType

@JsonClass(generateAdapter = true)
data class BannerResponse(
    @Json(name = "action_type") val bannerType: EventType?,
    @Json(name = "action_metadata") val metadata: Map<String, Any>?
)
