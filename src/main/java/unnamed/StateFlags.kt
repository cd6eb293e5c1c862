/*
 * Adds the isExpanded and isDismissible queries to StateHolder2.
 */
package unnamed

interface StateFlags : StateHolder2 {
    fun isExpanded(): Boolean

    fun isDismissible(): Boolean
}
