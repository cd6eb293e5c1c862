/*
 * Provides a recomposition lambda that calls PickerComposables.picker again with the captured
 * arguments. invoke ignores the incoming changed value. It passes changedFlags with bit 0 set
 * through RecomposeFlags.update and forwards changedFlags2 unchanged.
 */
package unnamed

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class PickerComposable(
    val modifier: Modifier,
    val state: PickerState,
    val firstContent: ContentLambda,
    val secondContent: ContentLambda,
    val thirdContent: ContentLambda,
    val fourthContent: ContentLambda,
    val selectedIndex: Int,
    val enabled: Boolean,
    val shape: PickerShape,
    val elevation: Float,
    val containerColor: Long,
    val contentColor: Long,
    val arrowColor: Long,
    val subTextColor: Long,
    val divider: Long,
    val arrow: ContentLambda,
    val changedFlags: Int,
    val changedFlags2: Int,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int): Unit {
        // Bit 0 is set before the update; for example, changedFlags 0b100 becomes 0b101.
        val newChangedFlags = RecomposeFlags.update(changedFlags or 1)
        val newChangedFlags2 = changedFlags2

        PickerComposables.picker(
            modifier,
            state,
            firstContent,
            secondContent,
            thirdContent,
            fourthContent,
            selectedIndex,
            enabled,
            shape,
            elevation,
            containerColor,
            contentColor,
            arrowColor,
            subTextColor,
            divider,
            arrow,
            composer,
            newChangedFlags,
            newChangedFlags2,
        )
        return Unit
    }
}
