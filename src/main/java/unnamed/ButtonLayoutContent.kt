/*
 * Lambda that captures every argument of a Z6.c call, so the call can be run again with a fresh
 * Composer. invoke passes the fields on unchanged, adding the composer. The two flag words go
 * through o9.m before they are passed.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ButtonLayoutContent(
    val onClick: () -> Unit,
    val leadingSlot: () -> Unit,
    val modifier: Modifier,
    val containerSlot: () -> Unit,
    val iconSlot: () -> Unit,
    val labelSlot: () -> Unit,
    val trailingSlot: () -> Unit,
    val shape: SeriesFactory,
    val containerColor: Long,
    val contentColor: Long,
    val borderColor: Long,
    val disabledContentColor: Long,
    val borderWidth: Float,
    val contentPadding: Any,
    val flags: Int,
    val extraFlags: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * The incoming i is ignored, and the flags come only from the fields. flags or 1 always sets
     * bit 0: for example, flags 6 is passed as 7, while extraFlags is passed without change.
     */
    override fun invoke(composer: Composer, i: Int) {
        Z6.c(
            onClick,
            leadingSlot,
            modifier,
            containerSlot,
            iconSlot,
            labelSlot,
            trailingSlot,
            shape,
            containerColor,
            contentColor,
            borderColor,
            disabledContentColor,
            borderWidth,
            contentPadding,
            composer,
            o9.m(flags or 1),
            o9.m(extraFlags),
        )
    }
}
