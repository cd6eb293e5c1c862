/*
 * A LayerContainerView whose child drawing and display-list dispatch are both overridden to do
 * nothing.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas

class DisplayListSuppressedView(context: Context) : LayerContainerView(context) {
    override fun dispatchDraw(canvas: Canvas) {}

    override fun dispatchGetDisplayList() { }
}
