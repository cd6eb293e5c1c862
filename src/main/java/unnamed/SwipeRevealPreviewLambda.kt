/*
 * Composable callback that re-invokes SwipeRevealPreviewUi.Content with its captured arguments and
 * the composer it receives.
 */
package unnamed

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class SwipeRevealPreviewLambda(
    val modifier: PreviewSlot,
    val onClick: () -> Unit,
    val direction: Modifier.Companion,
    val clickable: Boolean,
    val isExpanded: ExpandState,
    val backgroundColor: BackgroundStyle,
    val updateChangedFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        // Sets the lowest bit of the stored changed flags before they pass through
        // ChangedBits.updateFlags.
        val bit = updateChangedFlags or 0b1
        SwipeRevealPreviewUi.Content(modifier, onClick, direction, clickable, isExpanded, backgroundColor, p1, ChangedBits.updateFlags(bit))
    }
}
