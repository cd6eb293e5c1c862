/*
 * Captures the arguments of one SurfaceContent call and replays it when invoked with a Composer.
 * The second invoke argument and the changed constructor argument are ignored, and the trailing
 * flag is always interleaveBits(1).
 */
package unnamed

import androidx.compose.ui.Modifier

class SurfaceContent2(
    val background: ComposableLambda,
    val modifier: Modifier,
    val foreground: ComposableLambda,
    val shape: SurfaceShape,
    val startColor: Long,
    val endColor: Long,
    @Suppress("UNUSED_PARAMETER") changed: Int,
): Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, composerIsValid: Int) {
        SurfaceComposables.SurfaceContent(
            background,
            modifier,
            foreground,
            shape,
            startColor,
            endColor,
            composer,
            SingletonPolicy.interleaveBits(1)
        )
    }
}
