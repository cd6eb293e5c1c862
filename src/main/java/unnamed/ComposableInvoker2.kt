/*
 * Keeps the arguments of a SelectableOptionStyle.OptionLabel call so that the call can be made
 * again later with a Composer.
 */
package unnamed

import androidx.compose.runtime.Composer

class ComposableInvoker2(
	@JvmField val selected: Boolean,

	@JvmField val enabled: Boolean,

	@JvmField val optionColors: OptionColors,

	@JvmField val offset: () -> Float,

	@JvmField val flingBehavior: FlingBehavior,

	@JvmField val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The stored changedFlags has its lowest bit set before o9.m turns it into the flags
        // argument.
        o9.m(changedFlags or 1).let { p2 ->
            SelectableOptionStyle.OptionLabel(selected, enabled, optionColors, offset, flingBehavior, p1, p2)
        }
    }
}
