/*
 * Adapts an Android ViewConfiguration to SpinnerSpec, mapping each method to a scaled system value
 * or timeout converted to Float or Long.
 */
package unnamed

import android.os.Build
import android.view.ViewConfiguration

internal class ViewConfigurationAdapter(val viewConfiguration: ViewConfiguration) : SpinnerSpec {
    /**
     * Scaled touch slop, in pixels, read from this configuration instance.
     */
    override fun alpha(): Float =
        viewConfiguration.scaledTouchSlop.toFloat()

    /** @see ViewConfiguration.getScaledMaximumFlingVelocity */
    override fun maxSize(): Float =
        viewConfiguration.scaledMaximumFlingVelocity.toFloat()

    /** @see ViewConfiguration.getDoubleTapTimeout */
    override fun primaryColor(): Long =
        ViewConfiguration.getDoubleTapTimeout().toLong()

    /** @see ViewConfiguration.getLongPressTimeout */
    override fun secondaryColor(): Long =
        ViewConfiguration.getLongPressTimeout().toLong()

    /**
     * The hover tap timeout is read only on API 34 and above; older devices get a fixed 2.
     */
    override fun strokeWidth(): Float =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            Api34Impl.getHoverTapTimeout(viewConfiguration).toFloat()
        } else {
            2.0f
        }

    /**
     * The hover tap slop likewise falls back to a fixed 16 below API 34.
     */
    override fun padding(): Float =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            Api34Impl.getHoverTapSlop(viewConfiguration).toFloat()
        } else {
            16.0f
        }
}
