/*
 * Function object that calls updateNode on each node it receives.
 */
package unnamed

object UpdateNodeAction : (CompatNode) -> Unit {
    override fun invoke(node: CompatNode) {
        node.updateNode()
    }
}
