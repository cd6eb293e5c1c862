/*
 * Layout scope that exposes a single content node through getContent.
 */
package unnamed

interface HasContentSlot : LayoutScope3 {
    fun getContent(): LayoutNode
}
