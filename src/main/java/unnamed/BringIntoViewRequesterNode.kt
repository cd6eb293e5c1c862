/*
 * Modifier node that passes itself to its requester's inner field on attach and detach. It does
 * this only when the requester is the default implementation; any other requester type is left
 * untouched.
 */
package unnamed

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.BringIntoViewRequesterImpl
import androidx.compose.ui.Modifier

internal class BringIntoViewRequesterNode : Modifier.Node() {
    var requester: BringIntoViewRequester? = null

    override fun onAttach() {
        val defaultRequester = requester
        if (defaultRequester is BringIntoViewRequesterImpl) {
            defaultRequester.a.s(this)
        }
        if (defaultRequester is BringIntoViewRequesterImpl) {
            defaultRequester.a.d(this)
        }
        // Writes back the value read at the start, so attaching leaves the field unchanged.
        requester = defaultRequester
    }

    override fun onDetach() {
        val defaultRequester = requester
        if (defaultRequester is BringIntoViewRequesterImpl) {
            defaultRequester.a.s(this)
        }
    }

    /**
     * False opts the node out of automatic invalidation when its modifier is updated.
     */
    override val shouldAutoInvalidate: Boolean
        get() = false
}
