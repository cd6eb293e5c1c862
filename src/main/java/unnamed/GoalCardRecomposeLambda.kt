/*
 * Restart lambda that calls GoalCard again with the captured arguments, setting bit 1 in
 * changedFlags; the Int argument is ignored.
 */
package unnamed

import androidx.compose.ui.Modifier

class GoalCardRecomposeLambda(
    val goal: GaugeState,
    val difficulty: Long,
    val modifier: Modifier,
    val changedFlags: Int
) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, integer: Int) {
        val changed = ChangedBits.updateFlags(changedFlags or 1)
        GoalCardComposables.GoalCard(goal, difficulty, modifier, composer, changed)
    }
}
