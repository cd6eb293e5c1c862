package unnamed

/**
 * The "type" of a chat message reference; it tells which class the reference body holds.
 */
enum class ReferenceType {
    MESSAGE,
    MEASUREMENT,
    MEAL_LOG
}
