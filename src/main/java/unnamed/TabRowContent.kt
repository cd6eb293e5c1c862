/*
 * Holds tab-row arguments so they can be invoked as a composable lambda. Each call forwards them
 * to TabRowLayout.render along with the current composer.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class TabRowContent(
    val state: AnnotatedText,
    val modifier: Modifier,
    val enabled: TextStyle2,
    val selectedIndex: Boolean,
    val unselectedIndex: Int,
    val selectedColor: Int,
    val unselectedColor: MultiCaseLambda,
    val indicator: Function1<Int, Unit>,
    @Suppress("UNUSED_PARAMETER") changedFlags: Int,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    /**
     * The forwarded arguments are vals fixed at construction, so rendering with different ones
     * needs a new instance.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The incoming changed value is not forwarded. The flags come from ChangedBits.update(1)
        // instead.
        val flags = ChangedBits.update(1)
        TabRowLayout.render(
            state,
            modifier,
            enabled,
            selectedIndex,
            unselectedIndex,
            selectedColor,
            unselectedColor,
            indicator,
            composer,
            flags,
        )
    }
}
