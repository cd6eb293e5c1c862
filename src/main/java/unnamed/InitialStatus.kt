package unnamed

/** The status of a screen's state before any work behind it has run. */
object InitialStatus
