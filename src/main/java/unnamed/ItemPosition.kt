/*
 * Read-only description of one list item: its index, key, size and offset.
 */
package unnamed

interface ItemPosition {
    val size: Int
    val index: Int
    val key: Any
    val offset: Int
}
