/*
 * Renders TooltipBox.TooltipLabel from a captured controller, content and changed flags when
 * called with a Composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ContentLambda8(
    private val controller: LoadingController,
    private val content: TooltipContent,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // ORs 1 into the captured flags; the incoming changedFlags argument is ignored.
        TooltipBox.TooltipLabel(controller, content, composer, updateChangedFlags(changed or 1))
    }
}
