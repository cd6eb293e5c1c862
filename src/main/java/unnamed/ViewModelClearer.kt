/*
 * Clears the owner, then throws if its store is null.
 */
package unnamed

class ViewModelClearer(val owner: StoreOwner): ActionCallback2 {
    override fun invoke() {
        with(owner) {
            clear()
            store!!
        }
    }
}
