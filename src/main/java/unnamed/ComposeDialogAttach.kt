/*
 * Effect body that adds a popup layout to its window using the layout's own params, then attaches
 * it with the given callbacks, and returns a handle wrapping that same layout, so attach always
 * runs on a view already in the window.
 */
package unnamed

import android.view.WindowManager

class ComposeDialogAttach(
    val view: PopupLayout,
    val onAttached: Function0<Unit>,
    val parentHolder: ViewParentHolder,
    val tag: String,
    val callbacks: PopupCallbacks,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        p1 as EffectScope
        val view = this.view
        val params: WindowManager.LayoutParams = view.params
        view.window.addView(view, params)
        view.attach(onAttached, parentHolder, tag, callbacks)
        return ComposeDialogHandle(view)
    }
}
