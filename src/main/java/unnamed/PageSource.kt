/*
 * Read-only view of a page: its time span, index, length and size.
 */
package unnamed

interface PageSource {
    val startTime: Long
    val endTime: Long
    val index: Int
    val length: Int
    val size: Int
}
