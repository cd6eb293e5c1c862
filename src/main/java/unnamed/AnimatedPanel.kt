/*
 * Wraps AnimatedVisibility so a panel fades and expands in while it has data and fades and shrinks
 * out otherwise. Visibility defaults to the data being non-null, and the Ref is remembered across
 * recompositions so the exit animation can keep rendering earlier data.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.node.Ref

@Composable
internal fun <T> AnimatedPanel(
    data: T,
    cached: Ref<T> = remember { Ref() },
    visible: Boolean = data != null,
    enter: EnterTransition = fadeIn() + expandVertically(),
    exit: ExitTransition = fadeOut() + shrinkVertically(),
    content: @Composable (T?) -> Unit,
) {
    // keep showing the last visible data while the panel animates out
    cached.value = if (visible) data else cached.value

    // content receives cached.value, which stays null if the panel has never been visible.
    AnimatedVisibility(
        visible = visible,
        enter = enter,
        exit = exit,
        content = { content(cached.value) },
    )
}
