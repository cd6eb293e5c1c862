/*
 * Composable full-width row showing a title at the start and optional trailing content, both
 * vertically centred.
 */
package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun TitledBlock(
    title: String,
    content: (@Composable () -> Unit)? = null
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title all width left after the content, keeping the content at the
        // end; the 8dp end padding separates the two.
        Text(
            title,
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp),
            style = LocalAppTypography.current.titleStyle()
        )

        content?.invoke()
    }
}
