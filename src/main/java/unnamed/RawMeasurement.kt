package unnamed

/** A measurement as the backend answers it, before it is read as an entry of its series. */
data class RawMeasurement(
    val id: Long,
    val timestamp: Long,
    val correlator: String?,
    val created: String,
    val referenceDate: String,
    val source: String,
    val subTypeId: Long,
    val subTypeName: String?,
    val value: String,
    val unit: String,
    val externalId: String?,
    val metadata: List<Metadata>,
)
