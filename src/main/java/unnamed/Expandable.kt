/*
 * Sealed type for values that expose whether they are currently expanded.
 */
package unnamed

sealed interface Expandable {
    val isExpanded: Boolean
}
