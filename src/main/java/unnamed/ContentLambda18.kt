/*
 * Restarts ProgressButton with the onClick, modifier, enabled flag and content it captured, passes
 * defaultFlags unchanged, and passes changedFlags only after setting their lowest bit and running
 * them through updateChangedFlags.
 */
package unnamed

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/** Calls [ProgressButton] again with the arguments of its first call. */
class ProgressButtonRestartLambda(
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val content: ComposableLambda,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        val flags = updateChangedFlags(changedFlags or 1)
        ProgressButton(onClick, modifier, enabled, content, composer, flags, defaultFlags)
    }
}
