package unnamed

/**
 * A source of a record.
 */
interface RecordSource {

    /** The record associated with this source. */
    val record: HealthEntry
}
