/*
 * Invokes the wrapped content with zero flags, or skips to the group end when the flags and
 * composer allow it; the scope goes unused.
 */
package unnamed

import androidx.compose.runtime.Composer

class SwipeToDismissContent(val state: ComposableContent) : Function3<SwipeContentScope, Composer, Int, Unit> {
    override fun invoke(scope: SwipeContentScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            state.invoke(composer, 0)
        }
    }
}
