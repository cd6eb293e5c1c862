package unnamed

/** Modifier element that exposes the node it provides. */
interface NodeProvider : androidx.compose.ui.e.b {
    fun getNode(): ProvidedNode
}
