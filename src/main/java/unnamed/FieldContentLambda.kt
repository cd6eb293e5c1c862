/*
 * Wraps a fixed set of text-field arguments in a (Composer, Int) function, so the field content
 * can be run later as a composable lambda. Each call passes the captured values on to
 * InputField.Content.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

class FieldContentLambda(
    private val field: InputField,
    private val text: String,
    private val onValueChange: (String) -> Unit,
    private val onFocusChange: (String) -> Unit,
    private val onSubmit: (Boolean) -> Unit,
    private val colors: Modifier.Companion,
    private val enabled: Boolean,
    private val leading: ComposableLambda,
    private val trailing: ComposableLambda,
    private val supporting: ComposableLambda,
    private val interactionState: FieldInteraction,
    size: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, flags: Int) {
        // The changed argument comes from ChangedBits.update on a fixed constant, whatever flags
        // the caller passes.
        field.Content(
            text, onValueChange, onFocusChange, onSubmit, colors, enabled,
            leading, trailing, supporting, interactionState,
            composer, ChangedBits.update(918580225)
        )
    }
}
