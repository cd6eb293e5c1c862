/*
 * Data class holding one Int message, compared and copied by value.
 */
package unnamed

data class StringResource(val message: Int)
