/*
 * Edit command that deletes up to lengthBeforeCursor code points just before the selection and up
 * to lengthAfterCursor just after it. A high surrogate followed by a low surrogate counts as one
 * code point. applyTo first measures both spans in UTF-16 chars, clamping each at the buffer edge.
 * It then deletes the span after the selection first, so that removal cannot shift the text before
 * selectionStart that the second delete addresses.
 */
package unnamed

import androidx.compose.ui.text.input.EditingBuffer

/**
 * An [EditCommand] that deletes text before and after the current selection.
 *
 * [lengthBeforeCursor] and [lengthAfterCursor] represent lengths in code points.
 */
class DeleteSurroundingTextInCodePointsCommand(
    /**
     * Number of code points to be deleted before the selection.
     */
    val lengthBeforeCursor: Int,
    /**
     * Number of code points to be deleted after the selection.
     */
    val lengthAfterCursor: Int,
) :
    EditCommand {

    init {
        // A negative count throws IllegalArgumentException at construction. Zero is allowed and
        // makes the matching loop do nothing.
        require(lengthBeforeCursor >= 0 && lengthAfterCursor >= 0) {
            "Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, " +
                "were $lengthBeforeCursor and $lengthAfterCursor respectively."
        }
    }

    override fun applyTo(buffer: EditingBuffer) {
        // Code points before selection
        var start = 0
        // start counts chars, not code points, so one step can add 2.
        for (i in 0 until lengthBeforeCursor) {
            val next = start + 1
            // This clamp stops start from passing the beginning of the buffer.
            if (buffer.selectionStart <= next) {
                start = buffer.selectionStart
                break
            }
            // Example: for "a😀" with selectionStart 3 and one code point, next is 1. Index 1 is
            // the high surrogate and index 2 is the low one, so start becomes 2 and both halves
            // are deleted together.
            val lastChar = buffer.get(buffer.selectionStart - next - 1)
            val lastCodePoint = buffer.get(buffer.selectionStart - next)
            start = if (Character.isHighSurrogate(lastChar) &&
                Character.isLowSurrogate(lastCodePoint)
            ) {
                next + 1
            } else {
                next
            }
        }
        // Code points after selection
        var end = 0
        for (i in 0 until lengthAfterCursor) {
            val next = end + 1
            // If the step would reach or pass the end, the rest of the text after selectionEnd is
            // taken instead.
            if (buffer.selectionEnd + next >= buffer.gapBuffer.length) {
                end = buffer.gapBuffer.length - buffer.selectionEnd
                break
            }
            // Example: for "😀b" with selectionEnd 0, index 0 is high and index 1 is low, so end
            // becomes 2.
            val firstChar = buffer.get(buffer.selectionEnd + next - 1)
            val nextCodePoint = buffer.get(buffer.selectionEnd + next)
            end = if (Character.isHighSurrogate(firstChar) &&
                Character.isLowSurrogate(nextCodePoint)
            ) {
                next + 1
            } else {
                next
            }
        }
        buffer.delete(buffer.selectionEnd, buffer.selectionEnd + end)
        buffer.delete(buffer.selectionStart - start, buffer.selectionStart)
    }

    /**
     * Two commands are equal when both lengths match, so the same counts compare and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteSurroundingTextInCodePointsCommand) return false
        return lengthBeforeCursor == other.lengthBeforeCursor && lengthAfterCursor == other
            .lengthAfterCursor
    }

    override fun hashCode(): Int {
        var result = lengthBeforeCursor
        result = 31 * result + lengthAfterCursor
        return result
    }

    override fun toString(): String {
        return "DeleteSurroundingTextInCodePointsCommand(lengthBeforeCursor=$lengthBeforeCursor, " +
            "lengthAfterCursor=$lengthAfterCursor)"
    }
}
