package unnamed

import java.time.ZonedDateTime

/**
 * Plain mutable holder; every field stays null or zero until assigned.
 */
class CacheEntry {
    var cacheKey: String? = null
    var cacheValue: String? = null
    var version: Int = 0
    var createdAtMillis: Long = 0
    var expiresAtMillis: Long = 0
    var timestamp: ZonedDateTime? = null
    var title: String? = null
    var description: String? = null
    var status: ActivitySource? = null
}
