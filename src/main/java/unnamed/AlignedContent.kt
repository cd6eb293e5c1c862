/*
 * Places content in a padded Box inside a Column. The header is never composed here; it only
 * decides the Box's horizontal alignment.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Since align comes from ColumnScope, this can only be called as a direct child of a Column.
 */
@Composable
internal fun ColumnScope.AlignedContent(
    header: (@Composable () -> Unit)?,
    content: @Composable () -> Unit,
) {
    // Centered when a header is present, start-aligned otherwise.
    Box(
        modifier = Modifier
            .padding(Dimens.contentPadding)
            .align(
                when (header) {
                    null -> Alignment.Start
                    else -> Alignment.CenterHorizontally
                }
            ),
    ) {
        content()
    }
}
