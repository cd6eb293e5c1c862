/*
 * Maps an array class to its element class, or null for non-array classes.
 */
package unnamed

internal object ComponentTypeFunction : (Class<*>) -> Class<*>? {
    override fun invoke(p1: Class<*>): Class<*>? {
        return p1.componentType
    }
}
