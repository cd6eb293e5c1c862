/*
 * Holds reminder fields: an optional title, subtitle, message title and numeric blueprint and task
 * ids, each defaulting to null when absent from JSON.
 */
package com.garvavia.pushNotifications.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReminderNotificationPayload(
  @Json(name = "title") val title: String? = null,
  @Json(name = "subTitle") val subTitle: String? = null,
  @Json(name = "blueprintId") val blueprintId: Long? = null,
  @Json(name = "taskId") val taskId: Long? = null,
  @Json(name = "messageTitle") val messageTitle: String? = null
)
