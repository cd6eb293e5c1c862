/*
 * Captures every argument of one SurfaceComposable call, so the call can be replayed later with a
 * new composer.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class SurfaceContent(
    val content: () -> Unit,
    val modifier: Modifier,
    val enabled: Boolean,
    val shape: SeriesFactory,
    val colors: ColorSet,
    val elevation: EdgeValues,
    val border: BorderSpec?,
    val interactionSource: InteractionSpec?,
    val contentPadding: ComposableLambda,
    val changedFlags: Int,
    val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        applier: Int
    ) {
        // The lowest bit of the captured changed flags is forced on before they pass through
        // updateChangedFlags. The Int argument of invoke is not used.
        SurfaceComposable(
            content,
            modifier,
            enabled,
            shape,
            colors,
            elevation,
            border,
            interactionSource,
            contentPadding,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
    }
}
