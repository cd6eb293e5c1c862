/*
 * Binding that exposes a typed Android View and is also a ViewBindingBase.
 */
package unnamed

import android.view.View

interface ViewBinding<T : View> : ViewBindingBase {
    val view: T
}
