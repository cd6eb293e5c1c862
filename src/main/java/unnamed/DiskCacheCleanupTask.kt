/*
 * Runs one cleanup pass over a disk cache while holding the cache's own lock. It trims the cache
 * to size and rebuilds the journal when required. Each IOException is recorded as a flag on the
 * cache instead of being thrown. It returns -1 on every path.
 */
package unnamed

import java.io.IOException

/**
 * Task that trims the disk cache and rebuilds its journal when needed.
 */
class DiskCacheCleanupTask(val diskCache: DiskLruCache, name: String?) : Task(name, true) {
    override fun cleanupAndReschedule(): Long {
        synchronized(diskCache) {
            // An uninitialized or closed cache is left untouched.
            if (diskCache.initialized.not() || diskCache.closed) return -1L
            try {
                diskCache.trimToSize()
            } catch (e: IOException) {
                diskCache.trimFailed = true
            }
            try {
                if (diskCache.journalRebuildRequired()) {
                    diskCache.rebuildJournal()
                    // The redundant-operation count is reset only after a rebuild succeeds.
                    diskCache.redundantOpCount = 0
                }
            } catch (e: IOException) {
                diskCache.rebuildFailed = true
                // After a failed rebuild, later journal writes go to a discarding sink.
                diskCache.journalWriter = Buffers.buffer(DiscardingSink())
            }
            return -1L
        }
    }
}
