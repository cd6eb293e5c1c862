/*
 * Contract for starting a gesture session on a view. It takes scroll direction, size, touch slop,
 * elevation, pointer state, density and a speed multiplier.
 */
package unnamed

import android.view.View

interface GestureDispatcher {
    val isEnabled: Boolean

    fun dispatch(
        view: View,
        horizontalScroll: Boolean,
        size: Long,
        touchSlop: Float,
        elevation: Float,
        allPointersUp: Boolean,
        density: Density,
        speedMultiplier: Float,
    ): GestureSession
}
