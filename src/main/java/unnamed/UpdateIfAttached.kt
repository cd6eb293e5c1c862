/*
 * Requests an update with false on a node, skipping nodes that are not attached.
 */
package unnamed

internal val updateIfAttached: (UiNode) -> Unit = { node ->
    if (node.isAttached()) {
        node.requestUpdate(false)
    }
}
