/*
 * Holds an optional action title and url, parsed from JSON by Moshi and passable as an Android
 * Parcelable.
 */
package com.garvavia.pushNotifications.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Action(
    @Json(name = "title") val title: String? = null,
    @Json(name = "url") val url: String? = null
) : Parcelable
