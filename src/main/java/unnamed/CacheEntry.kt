/*
 * Holds one cached record as mutable fields exposed directly to Java; numeric fields start at 0
 * and object fields at null.
 */
package unnamed

import java.time.ZonedDateTime

class CacheEntry {
    @JvmField var cacheKey: String? = null
    @JvmField var cacheValue: String? = null
    @JvmField var version: Int = 0
    @JvmField var createdAtMillis: Long = 0
    @JvmField var expiresAtMillis: Long = 0
    @JvmField var timestamp: ZonedDateTime? = null
    @JvmField var title: String? = null
    @JvmField var description: String? = null
    @JvmField var status: ActivitySource? = null
}
