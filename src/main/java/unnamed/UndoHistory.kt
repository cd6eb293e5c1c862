/*
 * Keeps a linked stack of text field values for undo, with the newest value at head. A push
 * replaces the head entry when only non-text parts change. When the summed text length goes over
 * maxLength, the oldest node is dropped.
 */
package unnamed

import androidx.compose.ui.text.input.TextFieldValue

class UndoHistory(
    val maxLength: Int = 100000
) {
    var head: HistoryNode? = null

    var tail: HistoryNode? = null

    var length: Int = 0

    var mergeKey: Long? = null

    var dirty = false

    fun push(value: TextFieldValue) {
        dirty = false

        // push always clears dirty first, even when an identical value causes an early return.
        if (value == head?.entry) return

        val keyA = value.annotatedString.text

        val keyB = head?.entry?.annotatedString?.text

        // When the text is the same, for example only the selection moved, the head entry is
        // updated in place and no new step is added.
        if (keyA == keyB) {
            head?.entry = value
        } else {
            head = HistoryNode(head, value)
            tail = null

            length += value.annotatedString.text.length

            // Only one node is trimmed per push. With maxLength 10 and texts "abc", "abcdef" and
            // "abcdefg", the running length reaches 16 on the third push, so "abc" is dropped. At
            // least two nodes must exist.
            if (length > maxLength && head?.previous != null) {
                var b: HistoryNode = head ?: return

                // Walks to the second-oldest node, and cutting its previous link removes the
                // oldest node.
                while (b.previous?.previous != null) {
                    b = b.previous ?: break
                }

                b.previous = null
            }
        }
    }

    class HistoryNode(
        var previous: HistoryNode?,
        var entry: TextFieldValue
    )
}
