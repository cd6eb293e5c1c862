/*
 * A callback interface that is notified with an integer index.
 */
package unnamed

interface IndexListener {
    fun onIndex(index: Int)
}
