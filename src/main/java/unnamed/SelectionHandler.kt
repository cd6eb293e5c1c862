/*
 * Acts as a semantics block for a selection handle. Each time Compose runs it, it reads the
 * current position from the offset provider and writes a SelectionHandleInfo under
 * SelectionHandleInfoKey.
 */
package unnamed

import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.foundation.text.selection.SelectionHandleInfoKey
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Publishes the handle type, position and anchor of a selection handle to the semantics.
 */
internal class SelectionHandler(
    private val offsetProvider: OffsetProvider,
    private val isStartHandle: Boolean,
    private val isLeftHandle: Boolean,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        val position = offsetProvider.provide()
        // The flags map directly: isStartHandle false with isLeftHandle true gives SelectionEnd
        // anchored Left. The last field is true only when the position is specified, so
        // Offset.Unspecified publishes false.
        receiver[SelectionHandleInfoKey] = SelectionHandleInfo(
            if (isStartHandle) Handle.SelectionStart else Handle.SelectionEnd,
            position,
            if (isLeftHandle) SelectionHandleAnchor.Left else SelectionHandleAnchor.Right,
            position.isSpecified,
        )
    }
}
