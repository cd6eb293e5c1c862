/*
 * Pastes rich text into the editor and reports whether the paste was handled. With an input
 * session listener, it applies finish-composing and then paste commands, and sends the result to
 * both the session and the value callback. Otherwise it splices the text into the selected range
 * directly.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Handles paste operations for the editor field.
 */
class PasteHandler(
    private val enabled: Boolean,
    private val editorState: TextInputState,
    private val textToolbar: SemanticsPropertyReceiver,
    private val selection: Callback
) : (RichText) -> Boolean {
    override fun invoke(text: RichText): Boolean {
        if (!enabled) return false

        // The let block returns true, so the fallback runs only when no listener is set.
        if (editorState.textFieldValueListener?.let { editorListener ->
                val textCommand = PasteRichTextCommand(text, 1)
                val newValue = editorState.textToolbarState.applyCommands(
                    listOf(FinishComposingCommand(), textCommand)
                )

                editorListener.dispatchIfActive(null, newValue)
                editorState.selectionCallback.onValueChange(newValue)
                return@let true
            } == null) {
            // No input session: replace the selected range of the current value directly
            val currentSelection = selection
            val currentText = currentSelection.kind.text
            val range = currentSelection.selectionRange
            // The selection range packs start in the high 32 bits and end in the low 32.
            val start = (range shr 32).toInt()
            val end = (range and 0xffffffffL).toInt()
            val newText = currentText.replaceRange(start, end, text).toString()
            val newSelection = ClientSettings.packRange(start + text.text.length, start + text.text.length)
            editorState.selectionCallback.onValueChange(
                Callback(newText, 4, newSelection)
            )
        }

        return true
    }
}
