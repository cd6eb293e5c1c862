/*
 * Places the given composable content inside a plain Column that is top-arranged and
 * start-aligned, with no modifier.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun SlotContentLambda2(content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Content runs with a ColumnScope receiver, so it can use weight and align.
        content()
    }
}
