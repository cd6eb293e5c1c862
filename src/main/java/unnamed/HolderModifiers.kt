/*
 * Exposes a Holder through a static composition local that defaults to DefaultHolder(0), and a
 * modifier that wraps a given Holder.
 */
package unnamed

import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

val LocalHolder = staticCompositionLocalOf<Holder> { DefaultHolder(0) }

fun Modifier.withHolder(holder: Holder): Modifier = composed {
  // Keyed on holder, so a new HolderElement is created only when a different holder is passed.
  remember(holder) {
    HolderElement(holder)
  }
}
