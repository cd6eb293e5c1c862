/*
 * A GenericBinding whose get reads value from the target, which must be a ValueHolder5.
 */
package unnamed

class StateBackedProperty(
    target: Any,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : GenericBinding(target, owner, name, signature, flags) {
    override fun get(): Any? {
        return (this.target as ValueHolder5).value
    }
}
