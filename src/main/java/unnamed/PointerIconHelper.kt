package unnamed

import android.view.PointerIcon
import android.view.View

object PointerIconHelper {

    /**
     * Sets the platform [PointerIcon] matching [iconType] on [view], if it differs from the current one.
     */
    fun applyPointerIcon(view: View, iconType: Defaults) {
        // A CustomPointerIcon maps to a null icon. Types not matched here get the system arrow.
        val icon = when (iconType) {
            is CustomPointerIcon -> null
            is SystemPointerIcon -> PointerIcon.getSystemIcon(view.context, iconType.type)
            else -> PointerIcon.getSystemIcon(view.context, PointerIcon.TYPE_ARROW)
        }
        // The icon is set only when it differs, so an unchanged icon is not set again.
        if (view.pointerIcon != icon) {
            view.pointerIcon = icon
        }
    }
}
