/*
 * Composable that passes its state, visibility predicate, modifier, enter and exit values, dispose
 * check and content to a, unchanged and in order.
 */
package unnamed

import androidx.compose.animation.a
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun AnimatedContentWrapper(
    state: Ou2<Any?>,
    visible: (Any?) -> Boolean,
    modifier: Modifier,
    enter: nn0,
    exit: Fo0,
    shouldDispose: (Vm0, Vm0) -> Boolean,
    content: @Composable () -> Unit,
) {
    a(
        state,
        visible,
        modifier,
        enter,
        exit,
        shouldDispose,
        content,
    )
}
