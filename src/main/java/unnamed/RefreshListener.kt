/*
 * Adds an onRefresh callback to TouchRippleListener.
 */
package unnamed

interface RefreshListener : TouchRippleListener {
    fun onRefresh()
}
