/*
 * Applies composing text to an editing buffer. The text replaces the current composition, or the
 * b–c range when there is none. A cursor is then placed relative to the inserted text and clamped
 * to the buffer. Equality and hashing use only the plain text and newCursorPosition.
 */
package unnamed

import androidx.compose.ui.text.AnnotatedString

class SetComposingTextCommand(
    text: String,
    val newCursorPosition: Int
) : Ti0 {
    val text: AnnotatedString = AnnotatedString(text)

    override fun a(buffer: Jk0) {
        val compositionStart = buffer.d
        // When d is -1, the b and c values give the range instead.
        val oldBounds = compositionStart != -1
        val newText = text
        if (oldBounds) {
            val compositionEnd = buffer.e
            buffer.d(newText.text, compositionStart, compositionEnd)
            // Empty text skips the e call.
            if (newText.text.length > 0) {
                buffer.e(compositionStart, newText.text.length + compositionStart)
            }
        } else {
            val selectionStart = buffer.b
            val selectionEnd = buffer.c
            buffer.d(newText.text, selectionStart, selectionEnd)
            if (newText.text.length > 0) {
                buffer.e(selectionStart, newText.text.length + selectionStart)
            }
        }
        val selectionStart2 = buffer.b
        val selectionEnd2 = buffer.c
        // If b and c differ, the base becomes -1. For example, with newCursorPosition 1 the result
        // is -1 and is clamped to 0.
        val startToEndDist = if (selectionStart2 == selectionEnd2) selectionEnd2 else -1
        // Positive positions count from the end of the inserted text, others from its start
        val cursorPos = if (newCursorPosition > 0) {
            // For example, with b = c = 5 and text "ab", newCursorPosition 1 gives 5, 0 gives 3
            // and -1 gives 2.
            startToEndDist + newCursorPosition - 1
        } else {
            (startToEndDist + newCursorPosition) - newText.text.length
        }
        // Negative results become 0, and results above buffer.a.a() become that value.
        val clampedCursor = cursorPos.coerceIn(0, buffer.a.a())
        buffer.f(clampedCursor, clampedCursor)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetComposingTextCommand) return false

        if (this.text.text != other.text.text) return false
        if (this.newCursorPosition != other.newCursorPosition) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.text.hashCode()
        result = 31 * result + newCursorPosition
        return result
    }

    override fun toString(): String {
        return "SetComposingTextCommand(text='${text.text}', newCursorPosition=$newCursorPosition)"
    }
}
