/*
 * A function object that creates a new InputMethodHelper for each View passed in; instance is the
 * shared copy.
 */
package unnamed

import android.view.View

class ViewFactoryFunction : (View) -> InputMethodHelper {
    companion object {
        val instance = ViewFactoryFunction()
    }

    override fun invoke(view: View): InputMethodHelper {
        return InputMethodHelper(view)
    }
}
