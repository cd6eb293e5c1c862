/*
 * Zero-argument lambda whose mode is chosen by kind. Kind 0 reports whether the popup is ready.
 * Any other kind clamps the target function's number to 0..1.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class DerivedPopupState(val kind: Int, val target: Any?) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        if (kind == 0) {
            val popup = target as PopupLayoutHost
            val coordinates = PopupLayoutHost.parentCoordinates(popup)
            // The popup counts as ready only when its parent coordinates exist and are attached
            // and its content size is known.
            return coordinates != null && coordinates.isAttached() && popup.getPopupContentSize_bOM6tXw() != null
        } else {
            // For example, 1.3 becomes 1.0 and -0.2 becomes 0.0.
            return RangeUtils.clamp(((target as Function0<Any?>).invoke() as Number).toFloat(), 0.0f, 1.0f)
        }
    }
}
