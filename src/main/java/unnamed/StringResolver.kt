/*
 * Resolves a string key to a CloseableRegistry, or to null.
 */
package unnamed

interface StringResolver {
    fun resolve(key: String): CloseableRegistry?
}
