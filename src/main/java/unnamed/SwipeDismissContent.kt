/*
 * Lays out content in a full-size row that slides sideways with the swipe.
 */
package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

@Composable
fun SwipeDismissContent(
    dismissState: SwipeDismissState,
    threshold: Float,
    content: @Composable RowScope.() -> Unit,
) {
    // The offset in pixels is swipeBarProgress times threshold, rounded. A progress of 0.5 with a
    // threshold of 200 moves the row 100 px, and a negative progress moves it the other way.
    Row(
        modifier = Modifier
            .fillMaxSize()
            // shifts the content horizontally with the swipe
            .offset { IntOffset((dismissState.swipeBarProgress * threshold).roundToInt(), 0) }
    ) {
        content()
    }
}
