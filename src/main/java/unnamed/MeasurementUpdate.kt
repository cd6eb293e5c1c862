package unnamed

import java.time.ZonedDateTime

/** An edit of a logged measurement, as MeasurementViewModel hands it to the repository. */
data class MeasurementUpdate(
    val id: Long,
    val value: String,
    val unit: String,
    val date: ZonedDateTime,
    val metadata: List<Metadata>,
)
