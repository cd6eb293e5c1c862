/*
 * Shorthands that set a View's visibility to GONE, which takes no layout space, or to VISIBLE.
 */
package unnamed

import android.view.View

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}
