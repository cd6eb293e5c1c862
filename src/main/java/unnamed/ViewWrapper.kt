/*
 * Adapts an Android View to Coil's ViewSizeResolver, always subtracting padding. Two wrappers are
 * equal when their views are equal. The hash mixes the view's hash with the fixed padding flag,
 * which keeps it consistent with that equality.
 */
package unnamed

import android.view.View
import coil.size.ViewSizeResolver

class ViewWrapper<T : View>(public override val view: T) : ViewSizeResolver<T> {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else {
            if (other is ViewWrapper<*>) {
                val otherView = other.view
                if (this.view == otherView) {
                    return true
                }
            }

            return false
        }
    }

    override fun hashCode(): Int {
        // True hashes to 1231, so a view hash h gives h times 31 plus 1231.
        return this.view.hashCode() * 31 + true.hashCode()
    }

    override val subtractPadding: Boolean get() {
        return true
    }
}
