/*
 * A composable content lambda in Compose's (Composer, Int) function form that shows the label
 * string resource of the given DropdownSelectionItem as text, with a theme color and bodyMedium
 * typography from composition locals.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource

internal class ScreenContentLambda10(private val resources: DropdownSelectionItem) :
    Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int): Unit {
        TextFieldComposable(
            text = stringResource(resources.label),
            color = LocalColors.current.q,
            textStyle = LocalTypography.current.bodyMedium,
        )
    }
}
