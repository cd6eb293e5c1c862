package unnamed

import java.time.ZonedDateTime

/** A measurement read from Google Fit and staged for upload (FitSessionMapper builds it). */
data class FitSession(
    val source: ActivitySource,
    val date: ZonedDateTime,
    val unit: String,
    val measurementId: Long,
    val value: String,
    val subTypeId: Long,
    val externalId: String,
    val metadata: Any,
)

/** The metadata of a staged measurement that carries none. */
data object EmptyMetadata
