/*
 * Gives listeners default hooks in which pausing and disconnecting both route to onError, and
 * leaves onSelected and onError to implementers.
 */
package unnamed

interface StateListener : StateHolder2 {
    fun onAttach() {

    }

    fun isRemovable(): Boolean {
        return this is HandwritingPaddingModifier
    }

    fun onSelected(pointerState: PointerInputState, state: BK1, selectionId: Long)

    fun onPause() {
        onError()
    }

    fun onDisconnect() {
        onError()
    }

    fun onError()
}
