/*
 * Holds one shared density and looks up a node's required owner.
 */
package unnamed

object ComposeOwnerUtils {
    val ownerLocal: DensityImpl = WeightFormatter.createDensity()

    fun LayoutNode.ownerOf(): Owner {
        return owner ?: error("LayoutNode should be attached to an owner")
    }
}
