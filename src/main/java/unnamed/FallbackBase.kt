/*
 * An open subclass of CollectionUtils that declares no members of its own.
 */
package unnamed

open class FallbackBase : CollectionUtils()
