/*
 * Header text of a message, required under the JSON key "text".
 */
package com.garvavia.inAppMessages.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Header(
    @Json(name = "text") val text: String
)
