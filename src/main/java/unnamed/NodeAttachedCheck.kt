/*
 * Defines a handler that calls a key's default factory, and a check that reads isAttached from a
 * node's tail.
 */
package unnamed

val CallbackInvoker: ActionHandler3 = object : ActionHandler3 {
    override fun handle(key: LocalKey): Any? {
        return (key.defaultFactory as () -> Any?)()
    }
}

fun isAttached(node: CompatNode): Boolean {
    return (ComposeNodes.requireLayoutNode(node).nodes.tail as TailNode).isAttached
}
