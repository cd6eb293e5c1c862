/*
 * Lays out a full-width horizontal bar that places its children from the start edge and centres
 * them vertically. The bar's height comes from BarTokens.ContainerHeight.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun CenteredRowLayout(
    windowInsets: WindowInsets,
    contentPadding: PaddingValues,
    content: @Composable RowScope.() -> Unit,
) {
    // The window-inset padding and content padding come before height in the chain, so
    // ContainerHeight sizes only the inner area. The total height is the insets plus the vertical
    // content padding plus ContainerHeight.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .windowInsetsPadding(windowInsets)
            .padding(contentPadding)
            .height(BarTokens.ContainerHeight),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        content()
    }
}
