/*
 * Immutable pairing of a string id with an integer label, compared by value as a data class.
 */
package unnamed

data class DropdownSelectionItem(val id: String, val label: Int)
