package com.garvavia.ui.settingsUi.supportAndFeedback.request.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.FeedbackType

/**
 * @property type type of feedback
 * @property deviceModel device model
 * @property deviceOS operating system of mobile device
 * @property deviceId device id
 * @property appVersion version of app
 * @property feedback feedback message
 */
@JsonClass(generateAdapter = true)
data class PostFeedbackRequest(
    @Json(name = "feedback")
    val feedback: String,
    @Json(name = "appVersion")
    val appVersion: String,
    @Json(name = "deviceModel")
    val deviceModel: String,
    @Json(name = "deviceId")
    val deviceId: String,
    @Json(name = "type")
    val type: FeedbackType,
    @Json(name = "deviceOS")
    val deviceOS: String
)
