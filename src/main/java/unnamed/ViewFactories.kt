/*
 * Exposes the shared ViewFactoryFunction as a function that wraps a View in an InputMethodHelper.
 */
package unnamed

import android.view.View

object ViewFactories {
    @JvmField
    val viewFactory: (View) -> InputMethodHelper =
        ViewFactoryFunction.instance
}
