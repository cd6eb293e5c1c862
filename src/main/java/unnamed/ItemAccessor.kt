/*
 * Function object returning the item at a fixed index from the store's text.
 */
package unnamed

internal class ItemAccessor(managerStore: SelectionInfo, index: Int) : () -> Any? {
    private val managerStore = managerStore
    private val index = index

    override operator fun invoke(): Any? = managerStore.text.item(index)

}
