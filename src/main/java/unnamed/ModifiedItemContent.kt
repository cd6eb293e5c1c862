/*
 * Stores a Modifier so a lazy list item's Content calls ItemContent with it.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ModifiedItemContent(private val modifier: Modifier) {

  @Composable
  fun LazyItemScope.Content() {
    ItemContent(modifier)
  }
}
