/*
 * Wraps composable content in a Box with the layout id "Container" and hands its drawing to CC1,
 * which gets a getter for the current Dd2 value and the ME1 state.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.layout.layoutId

@Composable
private fun ContainerComposable(
    valueState: MutableState<Dd2>,
    layoutState: ME1,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier
            .layoutId("Container")
            .drawWithContent(CC1(valueState::value, layoutState)),
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = true,
        content = { content() }
    )
}
