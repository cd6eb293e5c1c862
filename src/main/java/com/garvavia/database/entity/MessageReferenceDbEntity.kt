/*
 * Message reference stored as JSON. Both the body text and the reference type are required.
 */
package com.garvavia.database.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.MessageReferenceType

@JsonClass(generateAdapter = true)
data class MessageReferenceDbEntity(
    @Json(name = "body") val body: String,
    @Json(name = "messageReferenceType") val messageReferenceType: MessageReferenceType
)
