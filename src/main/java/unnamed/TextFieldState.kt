/*
 * Holds the mutable state of one text field: layout, focus, selection handles, cursor and drag
 * positions, and callbacks. selectionCallback resets handles and positions on each value change
 * before passing the value to onValueChange, and imeActionCallback routes keyboard actions through
 * actionRunner, falling back to focus moves or hiding the keyboard. Composables that read the
 * MutableState fields observe them, so writes to those fields trigger recomposition.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.EditingBuffer

class TextFieldState(
    textFieldValue: LayoutCache,
    focusManager: LabelHolder2,
    imeHandler: ActionListener?,
) {
    var textFieldValue: LayoutCache = textFieldValue
    val focusManager: LabelHolder2 = focusManager
    val imeHandler: ActionListener? = imeHandler

    var textFieldValueListener: GuardedDispatcher? = null

    var layoutResult: LayoutCoordinates2? = null

    var textLayoutInput: AnnotatedString? = null

    /**
     * Starts with empty text, the cursor at offset 0 and no composition, plus an editing buffer
     * built from the same text and selection.
     */
    val textToolbarState: ValueSource = ValueSource().apply {
        val emptyText = EmptyText.value
        val initial = TextFieldValue(emptyText, TextRange.Zero, null)
        value = initial
        buffer = EditingBuffer(emptyText, initial.selection)
    }

    val focusedState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Reading this during composition subscribes to focusedState.
     */
    val isFocused: Boolean
        get() = focusedState.value

    val scrollState: MutableState<SizeValue> = mutableStateOf(SizeValue(0))

    val clipboardState: MutableState<LayoutResultProxy?> = mutableStateOf(null)

    val handleState: MutableState<SelectionMode> = mutableStateOf(SelectionMode.None)
    val getHandleState: SelectionMode
        get() = handleState.value

    val selectionVisible: MutableState<Boolean> = mutableStateOf(false)

    val hasFocusState: MutableState<Boolean> = mutableStateOf(false)

    val draggingState: MutableState<Boolean> = mutableStateOf(false)

    val cursorVisible: MutableState<Boolean> = mutableStateOf(false)

    var firstFrame: Boolean = true

    val readOnlyState: MutableState<Boolean> = mutableStateOf(true)

    val actionRunner: ImeActionRunner = ImeActionRunner(imeHandler)

    /**
     * Defaults to a no-op, so value changes are dropped until a real callback is assigned.
     */
    var onValueChange: (TextFieldValue) -> Unit = DefaultValueCallback

    // Resets the handle state when the text changes, then forwards the value.
    val selectionCallback: (TextFieldValue) -> Unit = { value ->
        val text = value.annotatedString.text
        if (text != textLayoutInput?.text) {
            // If no layout input is set yet, null never equals the text, so the handles are reset
            // on every change.
            handleState.value = SelectionMode.None
        }
        setCursorPosition(TextRange.Zero)
        setDragPosition(TextRange.Zero)
        onValueChange(value)
        focusManager.invalidate()
    }

    // Runs the keyboard action for the IME action, or moves focus / hides the keyboard.
    val imeActionCallback: (ImeAction) -> Unit = { action ->
        val runner = actionRunner
        val handler = when (action) {
            // Only Done, Go, Search and Send can yield a handler. Next and Previous still call
            // keyboardActions() but give null here.
            ImeAction.Done -> runner.keyboardActions().onDone
            ImeAction.Go -> runner.keyboardActions().onGo
            ImeAction.Next -> {
                runner.keyboardActions()
                null
            }
            ImeAction.Previous -> {
                runner.keyboardActions()
                null
            }
            ImeAction.Search -> runner.keyboardActions().onSearch
            ImeAction.Send -> runner.keyboardActions().onSend
            // Default and None give no handler and have no branch in the fallback below, so they
            // do nothing.
            ImeAction.Default, ImeAction.None -> null
            else -> throw IllegalStateException("invalid ImeAction")
        }
        if (handler != null) {
            // A handler from the keyboard actions replaces the default, so Done with onDone set
            // does not dismiss the keyboard.
            handler(runner)
        } else {
            // Go, Search and Send without a handler do nothing here.
            when (action) {
                ImeAction.Next -> runner.focusManager.moveFocus(1)
                ImeAction.Previous -> runner.focusManager.moveFocus(2)
                // If there is no keyboard controller nothing happens.
                ImeAction.Done -> runner.keyboardController?.dismiss()
            }
        }
    }

    val paint: PaintHandle = Paints.create()

    var lastUpdateTime: Long = TimeDefaults.unset

    val cursorPosition: MutableState<TextRange> = mutableStateOf(TextRange.Zero)

    val dragPosition: MutableState<TextRange> = mutableStateOf(TextRange.Zero)

    /**
     * Returns the coordinates only while they are attached; detached coordinates give null.
     */
    fun attachedLayoutResult(): LayoutCoordinates2? {
        val coordinates = layoutResult
        return if (coordinates == null || !coordinates.isAttached()) null else coordinates
    }

    fun layoutProxy(): LayoutResultProxy? = clipboardState.value

    fun setCursorPosition(range: TextRange) {
        cursorPosition.value = range
    }

    fun setDragPosition(range: TextRange) {
        dragPosition.value = range
    }

    /**
     * A single shared no-op used as the initial onValueChange.
     */
    private object DefaultValueCallback : (TextFieldValue) -> Unit {
        override fun invoke(value: TextFieldValue) {
        }
    }
}
