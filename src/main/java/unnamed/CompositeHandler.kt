/*
 * Passes each EditingBuffer event to every listener in the array, in array order.
 */
package unnamed

import androidx.compose.ui.text.input.EditingBuffer

class CompositeHandler(private val handlers: Array<EventListener>) : EventListener {

    override fun onEvent(event: EditingBuffer) {
        handlers.forEach { handler ->
            handler.onEvent(event)
        }
    }
}
