/*
 * A flow collector that ignores each value and, on API 34 or higher only, requests stylus
 * handwriting for the session's view.
 */
package unnamed

import android.os.Build
import kotlinx.coroutines.flow.FlowCollector

class CursorInfoCollector<T>(val session: InputMethodHelper) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (Build.VERSION.SDK_INT >= 34) {
            StylusHandwritingHelper.requestStylusHandwriting(
                session.inputMethodManager(),
                session.view
            )
        }
    }
}
