/*
 * Stores and loads item lists keyed by LoaderKey and offers a shared default instance.
 */
package unnamed

interface ItemLoader {
    companion object {
        val defaultSink = DefaultItemLoader(3)
    }

    fun store(state: LoaderKey, items: List<LoadedItem>)
    fun load(state: LoaderKey): List<LoadedItem>
}
