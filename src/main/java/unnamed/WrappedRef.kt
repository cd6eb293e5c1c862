/*
 * SelfReference whose resolve returns this wrapper, not its delegate.
 */
package unnamed

class WrappedRef(@JvmField val delegate: ReferenceTarget) : SelfReference {
    override fun resolve(): Any = this
}
