package unnamed

import androidx.compose.ui.graphics.vector.ImageVector

object CoroutineHolder {
	/**
	 * Process-wide slot that stays null until something assigns it.
	 */
	@JvmField
	var dispatcher: ImageVector? = null
}
