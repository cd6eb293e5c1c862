/*
 * Maps a theme and resource id to a weakly referenced image vector with its configuration flags,
 * so entries can vanish once collected.
 */
package unnamed

import android.content.res.Resources
import androidx.annotation.AnyRes
import androidx.compose.ui.graphics.vector.ImageVector
import java.lang.ref.WeakReference

internal class ImageVectorCache {
    data class Key(val theme: Resources.Theme, @AnyRes val id: Int)
    data class ImageVectorEntry(
        val imageVector: ImageVector,
        /** [imageVector] 的配置标志 */
        val configFlags: Int,
    )

    val cache = HashMap<Key, WeakReference<ImageVectorEntry>>()
}
