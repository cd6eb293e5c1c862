package unnamed

/**
 * Single key/value pair. Equality compares both strings.
 */
data class Metadata(val key: String, val value: String)
