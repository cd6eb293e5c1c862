package unnamed

/**
 * Root of the parsed chat message references (meal log, measurement, quoted message).
 */
abstract class MessageReference
