/*
 * Process-wide mutable slot for a single nullable ImageVector, starting as null.
 */
package unnamed

import androidx.compose.ui.graphics.vector.ImageVector

object SharedState {

    @JvmField
    var state: ImageVector? = null
}
