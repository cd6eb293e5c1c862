package unnamed

import androidx.compose.ui.Modifier

/**
 * Marker node printed as `<tail>`; records whether it is attached.
 */
internal class TailNode : Modifier.Node() {
    /**
     * False before the first attach and again after detach.
     */
    var attached = false

    override fun onAttach() {
        attached = true
    }

    override fun onDetach() {
        attached = false
    }

    override fun toString() = "<tail>"
}
