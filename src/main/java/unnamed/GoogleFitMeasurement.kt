/*
 * One measurement record, with date and value kept as strings and metadata defaulting to empty.
 */
package unnamed

data class GoogleFitMeasurement(
    val id: Long,
    val referenceDate: String,
    val subTypeId: Long,
    val value: String,
    val unit: String,
    val externalId: String,
    val source: String,
    val metadata: List<Any> = emptyList(),
)
