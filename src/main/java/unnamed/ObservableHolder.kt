package unnamed

import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Base for draw-time processing with one optional listener; notifyListener passes the holder
 * itself to it and does nothing if no listener is set.
 */
abstract class ObservableHolder {
    open var listener: ((ObservableHolder) -> Unit)? = null

    fun notifyListener() {
        listener?.invoke(this)
    }

    abstract fun process(drawScope: DrawScope)
}
