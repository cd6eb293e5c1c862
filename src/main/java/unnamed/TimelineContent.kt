/*
 * Provides a composable lambda that draws TimelineHeader with the selection state's current
 * selection and mode, the timeline and a modifier sized by PickerDimens.contentFraction. It skips
 * the group when the caller reports no change and the composer allows skipping.
 */
package unnamed

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class TimelineContent(
    val state: SelectionState,
    val timeline: Timeline,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int): Unit {
        if ((changed and 0b0011) == 0b0010 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val header = TimelineHeader.INSTANCE
            val selection = state.selection()
            val mode = state.mode()
            val modifier = androidx.compose.foundation.layout.f.e(
                Modifier.a.a,
                PickerDimens.contentFraction,
            )
            header.draw(selection, mode, timeline, modifier, composer, 27648)
        }
        return Unit
    }
}
