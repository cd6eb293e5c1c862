/*
 * Restart lambda that calls UniqueUserCheckScreens.ComposeContent again with its stored arguments
 * and the stored changed flags with bit 0 set; defaultConfiguration is passed through unchanged.
 */
package unnamed

import androidx.compose.runtime.Composer

class ComposeContentWrapper(
    private val navDivElement: ValueCombiner,
    private val navStart: () -> Unit,
    private val state: ValueRegistry,
    private val modifier: SlotContent,
    private val changed: Int,
    private val defaultConfiguration: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, int: Int) {
        val changed2: Int = ChangedBits.updateChangedFlags(this.changed.or(1))
        UniqueUserCheckScreens.ComposeContent(navDivElement, navStart, state, modifier, composer, changed2, defaultConfiguration)
    }
}
