/*
 * Holds one key and value string pair as plain Java fields.
 */
package unnamed

data class Metadata(@JvmField val key: String, @JvmField val value: String)
