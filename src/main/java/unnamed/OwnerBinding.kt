/*
 * Stores each binding it receives on the owner, replacing any earlier one.
 */
package unnamed

class OwnerBinding(val owner: LayoutScope2) : Binder {

    override fun bind(binding: Binding) {
        owner.binding = binding
    }
}
