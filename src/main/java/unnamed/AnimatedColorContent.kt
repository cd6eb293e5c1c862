/*
 * Swaps content with an AnimatedContent transition each time state changes. While loading,
 * mainContent gets one modifier per color holder, each adding a rectangular background in that
 * holder's current color to the given modifier. Success shows emptyContent. Error shows
 * optionalContent when one is given, and emptyContent otherwise.
 */
package unnamed

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

@OptIn(ExperimentalAnimationApi::class)
@Composable
public fun AnimatedColorContent(
    state: LoadState,
    colorStates: List<StateHolder<Color>>,
    mainContent: @Composable (List<Modifier>) -> Unit,
    emptyContent: @Composable () -> Unit,
    optionalContent: (@Composable () -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    AnimatedContent(targetState = state) { targetState ->
        when (targetState) {
            // The modifier list has the same size and order as colorStates, so three holders give
            // three modifiers.
            LoadState.LoadingState -> mainContent(
                colorStates.map { color ->
                    modifier
                        .background(
                            color = color.value.color,
                            shape = RectangleShape
                        )
                }
            )
            LoadState.SuccessState -> emptyContent()
            LoadState.ErrorState -> {
                if (optionalContent == null) {
                    emptyContent()
                } else {
                    optionalContent()
                }
            }
        }
    }
}
