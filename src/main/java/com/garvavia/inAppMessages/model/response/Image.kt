/*
 * Image of a message, with its address required under the JSON key "url".
 */
package com.garvavia.inAppMessages.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Image(
    @Json(name = "url") val url: String
)
