/*
 * Composable lambda that renders a text field body inside PrimaryButtonContent.PrimaryButton. It
 * passes along the fourteen captured constructor values, or skips the group when recomposition
 * allows it.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// Restartable content lambda: skips when nothing changed, otherwise composes the text field body
// inside the primary button container.
internal class TextFieldContent3(
    private val minLines: Int,
    private val maxLines: Int,
    private val textStyle: ComposableContent,
    private val onTextChanged: Function1<String, Unit>,
    private val border: SheetCallbacks,
    private val shape: TextFieldShape,
    private val colors: Provider2,
    private val modifier: Modifier,
    private val title: String?,
    private val subtitle: String?,
    private val label: String?,
    private val enabled: Boolean,
    private val singleLine: Boolean,
    private val hasError: Boolean,
) : Function2<Any?, Any?, Any?> {

    public override fun invoke(composer: Any?, changed: Any?): Any {
        (composer as Composer)
        // changed carries the recomposition flags as a Number.
        val changedFlags = (changed as Number).toInt()
        // Composes when the low two bits of the flags are anything other than 2, or when the
        // composer is not skipping. For example, flags 2 with skipping true take the else branch.
        if ((changedFlags and 3) != 2 || !composer.skipping) {
            PrimaryButtonContent.PrimaryButton(
                48,
                0,
                ComposableLambdas.composableLambda(
                    -888987238, TextFieldBody(
                        minLines,
                        maxLines,
                        textStyle,
                        onTextChanged,
                        border,
                        shape,
                        colors,
                        modifier,
                        title,
                        subtitle,
                        label,
                        enabled,
                        singleLine,
                        hasError,
                    ), composer
                ), composer,
                modifier,
            )
        } else {
            // Skipping the group leaves the output from the previous composition in place.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
