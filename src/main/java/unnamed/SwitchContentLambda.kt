/*
 * Calls switchContent again with the captured colors, modifier, content lambdas and boolean
 * settings when Compose restarts this group. The incoming changed value is not used; the flags
 * passed on come from updateChangedFlags with a fixed argument.
 */
package unnamed

import androidx.compose.ui.Modifier

class SwitchContentLambda(
    val colors: SwitchColors,
    val onCheckedChange: ComposableLambda,
    val modifier: Modifier,
    val contentColorFor: Boolean,
    val thumbContent: Boolean,
    val enabled: Boolean,
    val content: ComposableLambda,
    flags: Int
) : Lambda(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        val updatedFlags = updateChangedFlags(1575985)
        switchContent(colors, onCheckedChange, modifier, contentColorFor, thumbContent, enabled, content, composer, updatedFlags)
    }
}
