package unnamed

/**
 * Passes each event to every handler in array order; an empty array does nothing.
 */
class CompositeHandler(private val handlers: Array<EventListener>) : EventListener {

    override fun onEvent(event: EditBuffer) {
        handlers.forEach { handler ->
            handler.onEvent(event)
        }
    }
}
