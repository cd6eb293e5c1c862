/*
 * Read-only contract that exposes a list of items, an enabled flag and a status.
 */
package unnamed

interface ContentState {
    fun getItems(): List<ContentItem>
    fun isEnabled(): Boolean
    fun getState(): ContentStatus
}
