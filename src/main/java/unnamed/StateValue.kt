package unnamed

/**
 * A screen's state as a view model publishes it: the screen's data and the status of the work
 * behind it (loading, success, failure), which the screens name in their own types.
 */
data class StateValue<T>(val data: T, val status: Any? = null)
