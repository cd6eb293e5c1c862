package unnamed

import android.content.ComponentCallbacks2
import android.content.res.Configuration

// Drops cached entries that are gone or need new resources after a configuration change;
// clears the whole cache on low memory or trim.
internal class ResourceCacheTrimmer(
    val cachedConfiguration: Configuration,
    val cache: ImageVectorCache,
) : ComponentCallbacks2 {

    override fun onConfigurationChanged(newConfig: Configuration) {
        // config holds the changed-field flags, taken before cachedConfiguration is overwritten at
        // the end.
        val config = cachedConfiguration.updateFrom(newConfig)

        val i = cache.cache.entries.iterator()
        while (i.hasNext()) {
            val imageVectorEntry = i.next().value.get()

            // Entries whose reference has been cleared are removed as well.
            if (imageVectorEntry != null && !Configuration.needNewResources(config, imageVectorEntry.configFlags)) {
                continue
            }

            // Removing through the iterator avoids ConcurrentModificationException during the
            // loop.
            i.remove()
        }

        cachedConfiguration.setTo(newConfig)
    }

    override fun onLowMemory() {
        cache.cache.clear()
    }

    override fun onTrimMemory(level: Int) {
        // Every trim level clears the entire cache.
        cache.cache.clear()
    }
}
