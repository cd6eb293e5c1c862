package unnamed

/** A tracked goal's priority as the backend sends it (Goal.priority); nothing reads more of it. */
typealias ButtonVariant = String
