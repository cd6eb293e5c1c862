/*
 * Builds a composable lambda that lays out button content in a padded Row centered on both axes.
 * It also provides the content color and the theme's labelLarge text style to that content. The
 * file-level suppression lets this code reference declarations outside their normal visibility.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideContentColorTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Button content that gets [contentColor] and the label text style of the theme. */
fun buttonSurfaceContent(
    contentColor: Color,
    contentPadding: PaddingValues,
    content: @Composable RowScope.() -> Unit
): @Composable () -> Unit = {
    ProvideContentColorTextStyle(
        contentColor = contentColor,
        textStyle = MaterialTheme.typography.labelLarge
    ) {
        // The padding goes inside the provider, so every child of the Row receives contentColor
        // and the label style.
        Row(
            Modifier.padding(contentPadding),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            content = content
        )
    }
}
