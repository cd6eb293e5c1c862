package unnamed

import androidx.compose.ui.Modifier

/**
 * Modifier element that creates and updates a node of type [N].
 */
abstract class ComposeNodeHolder<N : Modifier.Node> : Modifier.Element {
    abstract fun create(): N

    /**
     * Applies this element's current values to an existing node instead of creating a new one.
     */
    abstract fun update(node: N)
}
