/*
 * Edit command that clears the whole buffer; all instances compare equal and share one hash code.
 */
package unnamed

import androidx.compose.ui.text.input.EditingBuffer

internal class DeleteAllCommand : EditCommand {
    override fun applyTo(buffer: EditingBuffer) {
        // Replacing 0 to the buffer length with "" removes every character.
        buffer.replace("", 0, buffer.gapBuffer.length)
    }

    override fun equals(other: Any?): Boolean {
        return other is DeleteAllCommand
    }

    override fun hashCode(): Int {
        return DeleteAllCommand::class.hashCode()
    }

    override fun toString(): String {
        return "DeleteAllCommand()"
    }
}
