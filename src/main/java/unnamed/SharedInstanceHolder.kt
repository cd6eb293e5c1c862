package unnamed

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds a shared [ImageVector] instance. */
object SharedInstanceHolder {

    /**
     * Null until set; JvmField exposes it to Java as a plain static field.
     */
    @JvmField
    var sharedInstance: ImageVector? = null

}
