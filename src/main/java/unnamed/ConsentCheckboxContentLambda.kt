/*
 * Holds the arguments of one ConsentCheckbox call as a two-argument composable function object, so
 * the checkbox can be run again with a new Composer.
 */
package unnamed

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class ConsentCheckboxContentLambda(
    @JvmField val color: Long,
    @JvmField val onClick: () -> Unit,
    @JvmField val enabled: Boolean,
    @JvmField val changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * Ignores the changed argument and passes the stored flags, with their lowest bit set, through
     * updateChangedFlags.
     */
    override operator fun invoke(
        composer: Composer,
        changed: Int,
    ) = updateChangedFlags(
        this.changed or 1,
    ).let { dirty ->
        ConsentCheckbox(
            color,
            onClick,
            enabled,
            composer,
            dirty,
        )
    }
}
