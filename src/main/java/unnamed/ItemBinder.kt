/*
 * Declares one callback that binds a holder to the item at a position.
 */
package unnamed

interface ItemBinder {
    fun bind(viewHolder: StateWrapperHolder<*>, position: Int)
}
