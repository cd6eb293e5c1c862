package unnamed

import android.content.Context
import android.graphics.drawable.Drawable

fun Context.getDrawableOrThrow(
    id: Int,
): Drawable {
    // A null drawable becomes an IllegalStateException that includes the id.
    return AppUtilities.getDrawable(this, id) ?: error("Invalid resource ID: $id")
}
