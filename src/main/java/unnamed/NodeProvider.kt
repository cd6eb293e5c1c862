package unnamed

/** Modifier element that exposes the node it provides. */
interface NodeProvider : androidx.compose.ui.Modifier.Element {
    fun getNode(): ProvidedNode
}
