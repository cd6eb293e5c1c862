/*
 * Holds one required filterStrategy, mapped by Moshi to the JSON key filterStrategy.
 */
package com.garvavia.chatNotifications.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.MessageRecipient

@JsonClass(generateAdapter = true)
data class NotificationSettings(
    @Json(name = "filterStrategy") val filterStrategy: MessageRecipient,
)
