/*
 * Adapts a plain composable into column-scoped sheet content that just calls it.
 */
package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

fun ModalBottomSheetContent(
  sheetContent: @Composable () -> Unit
): @Composable ColumnScope.() -> Unit = {
  sheetContent()
}
