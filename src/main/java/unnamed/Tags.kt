/*
 * Maps Class keys to values, and EMPTY is one shared instance holding no entries.
 */
package unnamed

data class Tags(val tags: Map<Class<*>, Any>) {
    companion object {
        @JvmField
        val EMPTY = Tags(emptyMap())
    }
}
