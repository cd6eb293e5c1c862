/*
 * These composables show content under a pulsing color while a LoadState is loading. Each uses an
 * infinite transition whose color goes from the theme's pulse base to ColorValues.PulseHighlight
 * over 1000 ms and back again. AnimatedContent switches between loading, success and error content
 * whenever state changes. Offsets shift each pulse's phase, so items pulse out of step with each
 * other.
 */
package unnamed

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent

@Composable
fun AnimatedPulsingContent(
    modifier: Modifier = Modifier,
    state: LoadState,
    offset: Int = 0,
    content: @Composable () -> Unit,
    errorContent: (@Composable () -> Unit)? = null,
    loadingContent: (@Composable (Modifier) -> Unit)?
) {
    val transition = rememberInfiniteTransition(label = "infinite transition")
    // The phase is shifted by offset milliseconds, and offset 0 leaves it unshifted.
    val color by transition.animateColor(
        initialValue = LocalAppColors.current.pulseBaseColor(),
        targetValue = ColorValues.PulseHighlight,
        animationSpec = infiniteRepeatable(
            animation = tween(1000),
            repeatMode = RepeatMode.Reverse,
            initialStartOffset = StartOffset(-1 * offset)
        ),
        label = "pulse color"
    )
    AnimatedContent(
        targetState = state,
        label = "animated loading content"
    ) {
        when (it) {
            LoadState.LoadingState -> {
                if (loadingContent != null) {
                    // A custom loading slot gets the caller's modifier with the pulse color as its
                    // background.
                    loadingContent(modifier.background(color))
                } else {
                    // The draw block paints only the pulse rectangle and never calls drawContent.
                    // The content therefore sets the size, while the rectangle is what shows.
                    Box(
                        modifier = modifier.drawWithContent { drawRect(color) }
                    ) {
                        content()
                    }
                }

            }

            LoadState.SuccessState -> content()
            // With no errorContent, the normal content is shown on error.
            LoadState.ErrorState -> {
                if (errorContent != null) {
                    errorContent()
                } else {
                    content()
                }
            }
        }
    }
}

@Composable
fun PulsingLoadingIndicators(
    modifier: Modifier = Modifier,
    state: LoadState,
    count: Int,
    content: ComposableLambda,
    placeholder: ComposableLambda,
    errorContent: ComposableLambda
) {
    val transition = rememberInfiniteTransition(label = "infinite transition")
    // Each index gets its own animated color, shifted by 200 ms per index. A count of 3 gives
    // shifts of 0, 200 and 400 ms.
    val colors = (0 until count).map { index ->
        transition.animateColor(
            initialValue = LocalAppColors.current.pulseBaseColor(),
            targetValue = ColorValues.PulseHighlight,
            animationSpec = infiniteRepeatable(
                animation = tween(1000),
                repeatMode = RepeatMode.Reverse,
                initialStartOffset = StartOffset(-200 * index)
            ),
            label = "pulse color $index"
        )
    }
    AnimatedContent(
        targetState = state,
        label = "animated loading content"
    ) {
        when (it) {
            // The placeholder receives the whole list of colors. Each slot is invoked directly
            // with a changed value of 0.
            LoadState.LoadingState -> placeholder(colors, modifier, currentComposer, 0)
            LoadState.SuccessState -> content(modifier, currentComposer, 0)
            LoadState.ErrorState -> errorContent(modifier, currentComposer, 0)
        }
    }
}

@Composable
fun StaggeredPulsingContent(
    modifier: Modifier,
    state: LoadState,
    interval: Int,
    contents: List<@Composable () -> Unit>,
    overlays: List<@Composable (Modifier) -> Unit>?
) {
    // Item index times interval sets each item's phase, so an interval of 100 shifts the third
    // item by 200 ms. A non-null overlays list needs at least as many entries as contents, or get
    // throws.
    contents.forEachIndexed { index, content ->
        AnimatedPulsingContent(
            modifier,
            state,
            index * interval,
            content,
            null,
            overlays?.get(index)
        )
    }
}
