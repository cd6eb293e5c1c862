/*
 * A stateless singleton implementing LocalProvider with no members of its own.
 */
package unnamed

object NoOpLocalProvider : LocalProvider
