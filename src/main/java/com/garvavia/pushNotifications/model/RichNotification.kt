/*
 * Describes a rich notification's identifier, texts, image url and optional nested Action, all
 * defaulting to null so partial JSON parses. Being Parcelable, with a Parcelable Action inside, it
 * can travel between Android components.
 */
package com.garvavia.pushNotifications.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class RichNotification(
    @Json(name = "contentId") val contentId: String? = null,
    @Json(name = "heading") val heading: String? = null,
    @Json(name = "subheading") val subheading: String? = null,
    @Json(name = "body") val body: String? = null,
    @Json(name = "imageUrl") val imageUrl: String? = null,
    @Json(name = "action") val action: Action? = null
) : Parcelable
