/*
 * Holds an event's timestamp, session id and extra string key-value pairs, with equality, hashing
 * and text form written by hand over all three fields.
 */
package unnamed

class EventMetadata(
    val timestamp: Long,
    val sessionId: String,
    val additionalCustomKeys: Map<String, String>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventMetadata) return false

        if (sessionId != other.sessionId) return false
        if (timestamp != other.timestamp) return false
        if (additionalCustomKeys != other.additionalCustomKeys) return false
        return true
    }

    /**
     * Hashes the same three fields that equals compares, combined with the usual multiplier of 31,
     * so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + additionalCustomKeys.hashCode()
        return result
    }

    override fun toString(): String {
        return "EventMetadata(sessionId=$sessionId, timestamp=$timestamp, additionalCustomKeys=$additionalCustomKeys)"
    }
}
