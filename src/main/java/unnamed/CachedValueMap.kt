/*
 * A CloseableStore that holds arbitrary key-value pairs in insertion order.
 */
package unnamed

class CachedValueMap : CloseableStore() {

    val entries: LinkedHashMap<Any, Any> = LinkedHashMap()

}
