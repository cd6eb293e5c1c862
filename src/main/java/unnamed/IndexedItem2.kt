/*
 * A BaseItem that carries only its integer position.
 */
package unnamed

class IndexedItem2(val index: Int) : BaseItem()
