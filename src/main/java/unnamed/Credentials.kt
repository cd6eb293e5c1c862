/*
 * Immutable name and password pair, compared by value as a data class.
 */
package unnamed

data class Credentials(val name: String, val password: String)
