/*
 * Moshi data model for one device's registration details, using a generated adapter; fcmToken and
 * languagesIso have defaults, so only those two keys may be missing from input.
 */
package com.garvavia.storage.data.user.device

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceProfile(
    @Json(name = "fcmToken") val fcmToken: String? = null,
    @Json(name = "appIdAndroid") val appIdAndroid: String,
    @Json(name = "appVersion") val appVersion: String,
    @Json(name = "languagesIso") val languagesIso: List<String> = ArrayList(),
    @Json(name = "deviceId") val deviceId: String,
    @Json(name = "deviceOs") val deviceOs: String,
    @Json(name = "deviceModel") val deviceModel: String
)
