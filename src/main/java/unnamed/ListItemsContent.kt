/*
 * Renders the banner at the given list index, handing the shared modifier and the select and
 * deselect callbacks to BannerContent. An index out of range throws.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ListItemsContent(
    private val modifier: Modifier,
    private val items: List<BannerState>,
    private val onItemSelected: (BannerState) -> Unit,
    private val  onItemDeselected: (BannerState) -> Unit,
) {
  @Composable
  operator fun invoke(index: Int) {
    val item = items[index]
    return BannerContent(modifier = modifier, item = item, onItemSelected = onItemSelected, onItemDeselected)
  }
}
