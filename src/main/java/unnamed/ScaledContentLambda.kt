/*
 * Captures every argument for ScaledContentUi.ScaledContent so the call can be replayed later as a
 * (Composer, Int) function.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ScaledContentLambda(
    private val modifier: Modifier,
    private val stateHolder: ContentStateHolder,
    private val alignment: LayoutSpec,
    private val spec: ContentSpec,
    private val enabled: Boolean,
    private val visible: Boolean,
    private val clip: Boolean,
    private val transformOrigin: OriginSpec,
    private val offset: OffsetSpec,
    private val animationSpec: LayoutSpec,
    private val scale: Float,
    private val content: (ContentEvent) -> Unit,
    changed: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, flags: Int) {
        // The changed argument is always the constant 7, whatever flags are passed to invoke.
        ScaledContentUi.ScaledContent(
            modifier, stateHolder, alignment, spec,
            enabled, visible, clip, transformOrigin, offset,
            animationSpec, scale, content,
            composer, 7
        )
    }
}
