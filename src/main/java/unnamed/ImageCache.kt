package unnamed

import android.graphics.Bitmap
import coil.memory.MemoryCache

interface ImageCache {

    /**
     * Returns null when nothing is held for key.
     */
    operator fun get(key: MemoryCache.Key): MemoryCache.Value?

    /**
     * Add an image to the cache.
     */
    fun put(key: MemoryCache.Key, bitmap: Bitmap, auxData: Map<String, Any>, byteSize: Int)

    /**
     * Call to release memory based on the level of trimming requested.
     */
    fun trimMemory(level: Int)
}
