package unnamed

/**
 * A measurement as the backend answers it, before it is read as an entry of its series. The fields
 * are Java fields, as the timeline adapter reads them.
 */
data class RawMeasurement(
    @JvmField val id: Long,
    @JvmField val timestamp: Long,
    @JvmField val correlator: String?,
    @JvmField val created: String,
    @JvmField val referenceDate: String,
    @JvmField val source: String,
    @JvmField val subTypeId: Long,
    @JvmField val subTypeName: String?,
    @JvmField val value: String,
    @JvmField val unit: String,
    @JvmField val externalId: String?,
    @JvmField val metadata: List<Metadata>,
)
