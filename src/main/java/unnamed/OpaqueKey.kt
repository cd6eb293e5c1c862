/*
 * Wraps a string key, so equality and hashing follow the string.
 */
package unnamed

internal data class OpaqueKey(
    val key: String,
)
