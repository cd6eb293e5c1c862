/*
 * Holds the arguments for an animated progress indicator and, when invoked during composition,
 * passes them unchanged to AnimatedProgress.
 */
package unnamed

import androidx.compose.runtime.Composable

internal class AnimatedProgressContent2(
    private val transform: (Float) -> Float,
    private val startSpec: InvariantSpec,
    private val endSpec: InvariantSpec,
    private val style: IndicatorStyle,
    private val progress: Float
) {
    @Composable
    operator fun invoke() {
        AnimatedProgress(transform, startSpec, endSpec, style, progress)
    }
}
