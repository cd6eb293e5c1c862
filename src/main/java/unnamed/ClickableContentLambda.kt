/*
 * Wraps a call to ClickableContent as a two-argument composable function object, passing the
 * content, click handler, modifier, enabled flag, shape and background captured at construction
 * through unchanged each time it is invoked.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class ClickableContentLambda(
    private val content: ItemContent,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val isEnabled: Boolean,
    private val backgroundShape: ItemShape,
    private val backgroundModifier: ItemBackground,
    changed: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        ClickableContent(
            content,
            onClick,
            modifier,
            isEnabled,
            backgroundShape,
            backgroundModifier,
            composer,
            updateChangedFlags(7),
        )
    }
}
