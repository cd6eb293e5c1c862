/*
 * Runs as a completion callback that ignores its cause and always passes the stored observer and
 * listener to view.o.
 */
package unnamed

import android.view.View
import android.view.ViewTreeObserver

class ListenerRemovalHandler(
    val view: ViewSizeResolver<View>,
    val viewTreeObserver: ViewTreeObserver,
    val listener: OnPreDrawOnce
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        view.o(viewTreeObserver, listener)
    }
}
