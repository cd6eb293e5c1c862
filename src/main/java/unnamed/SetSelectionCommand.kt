package unnamed

import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditingBuffer

/**
 * Set the selection inside the editing buffer.
 *
 * [start] and [end] are coerced into the bounds of the text, and swapped
 * if [end] is before [start].
 *
 * @property start selection start character.
 * @property end selection end character.
 */
data class SetSelectionCommand(
    val start: Int,
    val end: Int
) : EditCommand {
    override fun applyTo(buffer: EditingBuffer) {
        // For example, start 8 and end 2 on text of length 5 become 5 and 2, giving selection (2,
        // 5).
        val coercedStart = start.coerceIn(0, buffer.length)
        val coercedEnd = end.coerceIn(0, buffer.length)
        // Equal ends take the else branch and give a collapsed cursor.
        if (coercedStart < coercedEnd) {
            buffer.setSelection(coercedStart, coercedEnd)
        } else {
            buffer.setSelection(coercedEnd, coercedStart)
        }
    }
}
