/*
 * Modifier node holding a nullable tint and an enabled flag; render ignores both its arguments and
 * returns the node itself.
 */
package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class ColorModifierNode : Modifier.Node(), ViewContent {
    var tint: Alignment? = null
    var enabled = false

    override fun render(density: Density, data: Any?): Any = this
}
