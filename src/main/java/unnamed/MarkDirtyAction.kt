/*
 * Marks the node dirty first, then passes it to FeatureGate.showIfEnabled.
 */
package unnamed

object MarkDirtyAction : (CompatNode) -> Unit {
    override fun invoke(node: CompatNode) {
        node.isDirty = true
        FeatureGate.showIfEnabled(node)
    }
}
