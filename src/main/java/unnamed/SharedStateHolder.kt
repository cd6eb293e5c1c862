/*
 * A single process-wide mutable ImageVector slot, which stays null until it is assigned.
 */
package unnamed

import androidx.compose.ui.graphics.vector.ImageVector

object SharedStateHolder {
    var shared: ImageVector? = null
}
