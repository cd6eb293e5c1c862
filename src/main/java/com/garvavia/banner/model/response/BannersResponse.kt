/*
 * Moshi model that wraps the JSON items array as a list of banners.
 */
package com.garvavia.banner.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannersResponse(
    @Json(name = "items") val banners: List<BannerResponse>,
)
