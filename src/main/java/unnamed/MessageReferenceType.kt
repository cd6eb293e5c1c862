package unnamed

import com.squareup.moshi.Json

/**
 * The stored type of a message reference; the stored values are the chat's reference types.
 */
enum class MessageReferenceType {
    @Json(name = "MEAL_LOG") MEAL_LOG_REFERENCE,
    @Json(name = "MEASUREMENT") MEASUREMENT_REFERENCE,
    @Json(name = "MESSAGE") QUOTED_MESSAGE_REFERENCE
}
