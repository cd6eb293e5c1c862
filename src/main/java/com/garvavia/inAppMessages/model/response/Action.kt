/*
 * One message button: a required label, an optional link, and a nullable navigation type that is
 * null when absent.
 */
package com.garvavia.inAppMessages.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.NavigationAction

@JsonClass(generateAdapter = true)
data class Action(
    @Json(name = "link")         val link: String? = null,
    @Json(name = "text")         val text: String,
    @Json(name = "type")         val type: NavigationAction?
)
