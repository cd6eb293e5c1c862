/*
 * Parts of one in-app message: notice type, header, body, image and two actions. Each one is
 * optional and defaults to null when absent.
 */
package com.garvavia.inAppMessages.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.NoticeType

@JsonClass(generateAdapter = true)
data class Content(
    @Json(name = "type") val type: NoticeType? = null,
    @Json(name = "header") val header: Header? = null,
    @Json(name = "body") val body: Body? = null,
    @Json(name = "image") val image: Image? = null,
    @Json(name = "primary_action") val primaryAction: Action? = null,
    @Json(name = "secondary_action") val secondaryAction: Action? = null
)
