/*
 * Composable lambda whose behaviour depends on kind, which is set by the constructor used. Kind 0
 * renders the stored Modifier and ComposableLambda through ContentBox.render. Kind 1 binds an item
 * through the stored ItemProvider unless the composer can skip.
 */
package unnamed

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ComposeLambda3 : Lambda, Function2<Composer26, Int, Unit> {

    @JvmField val kind: Int
    @JvmField val content: Any?
    @JvmField val flags: Int
    @JvmField val state: Any?

    constructor(flags: Int, state: ComposableLambda, content: Modifier) : super(2) {
        this.kind = 0
        this.content = content
        this.state = state
        this.flags = flags
    }

    constructor(flags: Int, content: ItemProvider, state: Any?) : super(2) {
        this.kind = 1
        this.content = content
        this.flags = flags
        this.state = state
    }

    override fun invoke(composer26: Composer26, internalFlag: Int) {
        when (kind) {
            0 -> {
                // The stored flags get their lowest bit set before updateChangedFlags, and the
                // call's own internalFlag is ignored on this path.
                val updatedFlags = ChangedBits.updateChangedFlags(flags or 1)
                ContentBox.render(
                    content as Modifier,
                    state as ComposableLambda,
                    composer26,
                    updatedFlags
                )
            }
            else -> {
                // Skip when nothing changed and the composer allows skipping.
                if ((internalFlag and 3) == 2 && composer26.skipping) {
                    composer26.skipToGroupEnd()
                } else {
                    (content as ItemProvider).bindItem(flags, state, composer26, 0)
                }
            }
        }
    }
}
