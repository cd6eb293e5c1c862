package unnamed

/** A change to the user's analytics profile (a property set or counted), given to [EventLogger2.track]. */
interface LoggableEvent
