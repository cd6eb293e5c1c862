/*
 * One-argument function whose behavior is chosen by typeId, with target as the bound context; a
 * wrong type for arg or target throws ClassCastException.
 */
package unnamed

import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class MultiTypeLambda(
    @JvmField val typeId: Int,
    @JvmField val target: Any?,
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        return when (this.typeId) {
            0 -> {
                val imageLoader = arg as Dismissible
                (target as DismissibleHandler).handle(imageLoader)
                // Dismissed only after target has handled it.
                imageLoader.dismiss()
                Unit
            }
            1 -> {
                val analyticsLogger = arg as SemanticsPropertyReceiver
                // target becomes a single-entry list under LogKeys.text, then the event is logged
                // with 0.
                val text = AnnotatedText(target as String)
                analyticsLogger.emit(LogKeys.text, listOf(text))
                analyticsLogger.logAnalyticsEvent(0)
                Unit
            }
            else -> {
                val event = arg as MotionEvent
                val view = target as EmbeddedView
                // The listed touch actions go to dispatchTouchEvent; any other action, such as
                // hover or scroll, goes to dispatchGenericMotionEvent, and the Boolean result is
                // returned.
                return when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN,
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_MOVE,
                    MotionEvent.ACTION_CANCEL,
                    MotionEvent.ACTION_OUTSIDE,
                    MotionEvent.ACTION_POINTER_DOWN,
                    MotionEvent.ACTION_POINTER_UP -> view.dispatchTouchEvent(event)
                    else -> view.dispatchGenericMotionEvent(event)
                }
            }
        }
    }
}
