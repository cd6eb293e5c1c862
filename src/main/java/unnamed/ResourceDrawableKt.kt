/*
 * Loads a drawable through AppCompatResources, throwing IllegalStateException naming the ID if
 * none is returned.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

fun Context.getDrawableOrThrow(
    id: Int,
): Drawable {
    return AppCompatResources.getDrawable(this, id) ?: error("Invalid resource ID: $id")
}
