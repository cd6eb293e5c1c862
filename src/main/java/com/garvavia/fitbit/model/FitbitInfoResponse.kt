/*
 * Moshi model for a JSON object whose required redirect_url string becomes redirectUrl.
 */
package com.garvavia.fitbit.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FitbitInfoResponse(@Json(name = "redirect_url") val redirectUrl: String)
