/*
 * Pairs a name with a value of any type, possibly null.
 */
package unnamed

data class ValueElement(
    val name: String,
    val value: Any?
)
