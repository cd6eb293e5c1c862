/*
 * Lets an Outline take a PathBuilder's path; it throws UnsupportedOperationException unless the
 * builder is an AndroidPath.
 */
package unnamed

import android.graphics.Outline

object OutlinePathHelper {
    fun Outline.setPath(path: PathBuilder) {
        if (path !is AndroidPath) {
            throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
        }
        this.setPath(path.path)
    }
}
