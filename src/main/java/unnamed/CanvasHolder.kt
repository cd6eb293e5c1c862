/*
 * Unwraps a DrawCommands into its Android Canvas and keeps one shared empty Canvas.
 */
package unnamed

import android.graphics.Canvas

object CanvasHolder {
    @JvmStatic
    fun asAndroidCanvas(canvas: DrawCommands?): Canvas = (canvas as F8).a

    @JvmField
    val emptyCanvas = Canvas()
}
