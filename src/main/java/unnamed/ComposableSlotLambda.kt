/*
 * A composable lambda that runs the stored three-argument content slot, passing
 * ModifierExtensions2 as the first argument and zero flags.
 */
package unnamed

import androidx.compose.runtime.Composer

class ComposableSlotLambda(
	@JvmField val content: Function3<ModifierExtensions, Composer, Int, Unit>
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // When the low two flag bits are 2 and the composer is skipping, the group is skipped.
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            content(ModifierExtensions2, p1, 0)
        }
    }
}
