/*
 * A TextValue holding a mutable list of other TextValue items, empty by default.
 */
package unnamed

class ItemList constructor(val items: MutableList<TextValue> = mutableListOf()) : TextValue
