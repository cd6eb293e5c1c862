/*
 * Stateless singleton implementing Viewable, adding no members beyond what the interface declares.
 */
package unnamed

object Placeholder : Viewable
