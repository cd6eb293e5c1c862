/*
 * Loads a DrawableEntry; a Factory creates loaders per key and options.
 */
package unnamed

interface DataLoader {
    suspend fun load(): DrawableEntry

    interface Factory {
        fun create(key: ScopedItemKey, options: ImageRequestOptions): DataLoader
    }
}
