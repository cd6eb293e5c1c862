/*
 * Predicate that is true when a key is absent from the source's current keys.
 */
package unnamed

class MissingKeyFilter(@JvmField val keys: KeySource) : (String) -> Boolean {
    override fun invoke(key: String): Boolean = key !in keys.currentKeys()
}
